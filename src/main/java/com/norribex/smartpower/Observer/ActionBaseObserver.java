/*
 * Rx observer base that turns every error into an ActionResultException, wrapping any other
 * throwable, so subclasses handle failures through one typed onActionError callback.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.exception.ActionResultException;

import rx.Observer;

public abstract class ActionBaseObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        if (!(e instanceof ActionResultException)) {
            onActionError(new ActionResultException(e));
        } else {
            onActionError((ActionResultException) e);
        }
    }

    public abstract void onActionError(ActionResultException e);
}
