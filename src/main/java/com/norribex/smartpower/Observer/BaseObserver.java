/*
 * Base Rx observer for server replies wrapped in BaseResponse: onNext sorts each response into
 * onSuccess or onFailed, onError maps a throwable to an ErrorApi code and message, and an optional
 * finallyDo action runs on completion or error. Subclasses read the caller's RequestData to tag
 * the events they post.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.event.RequestData;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.RxExceptionUtil;
import com.example.cem.temyunhttp.help.TokenTools;
import com.velvonex.Tools.log;

import rx.Observer;
import rx.functions.Action0;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    //执行结束时调用，无论成功失败
    private Action0 action;
    private RequestData requestData;

    @Override
    public void onCompleted() {
        if (action != null) {
            action.call();
        }
    }

    @Override
    public void onError(Throwable e) {
        log.e(e.getMessage());
        // On error the finally action runs before onFailed, whereas on success it waits for
        // onCompleted.
        if (action != null) {
            action.call();
        }
        ErrorApi errorApi = RxExceptionUtil.exceptionHandler(e);
        onFailed(errorApi.code, errorApi.getMessage(PowerApplication.getmContext()));
    }

    public RequestData getRequestData() {
        return requestData;
    }

    @Override
    public void onNext(BaseResponse<T> TResponse) {

        if (TResponse.getCode().equals(ErrorApi.Success.code)) {
            // A success code with a false Boolean payload still counts as failure; for example,
            // code Success with data false goes to onFailed.
            if (TResponse.getData() instanceof Boolean && !(Boolean) TResponse.getData()) {
                onFailed(TResponse.getCode(), TResponse.getMsg());
            } else {
                onSuccess(TResponse.getData());
            }

        } else {
            // When checkToken returns true, neither callback runs, so the token handling owns that
            // response.
            if (!TokenTools.getInstance(HealthNetConfig.getInstance().getContxt())
                    .checkToken(TResponse)) {
                onFailed(TResponse.getCode(), TResponse.getMsg());
            }
        }

    }

    public void setRequestData(RequestData requestData) {
        this.requestData = requestData;
    }

    /**
     * The default drops the code; override it to use the code.
     */
    public void onFailed(String code, String msg) {
        onFailed(msg);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(String msg);

    public void finallyDo(Action0 action) {
        this.action = action;
    }

}
