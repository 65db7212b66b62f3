/*
 * Turns RxJava callbacks for BaseResponse replies into two hooks. onSuccess gets the unwrapped
 * data when the reply code equals ErrorApi.Success. onFailure gets transport errors, converted by
 * RxExceptionUtil, and server error codes mapped to an ErrorApi.
 */
package com.example.cem.temyunhttp.base;

import android.util.Log;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.RxExceptionUtil;
import com.example.cem.temyunhttp.help.TokenTools;

import rx.Observer;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onCompleted() {
        Log.e(TAG, "onComplete: ");
    }

    @Override
    public void onError(Throwable e) {
        ErrorApi errorApi= RxExceptionUtil.exceptionHandler(e);
        onFailure(e, errorApi);
        Log.e(TAG, "Throwable: " + e.getMessage());
    }

    @Override
    public void onNext(BaseResponse<T> result) {
        if (result.getCode().equals(ErrorApi.Success.code))
            onSuccess(result.getData());
        else {
            // An unrecognised code maps to Unknown_Error, and that constant's message is
            // overwritten with the server's msg.
            ErrorApi errorApi=ErrorApi.valueOfCode(result.getCode());
           if(errorApi==ErrorApi.Unknown_Error){
               errorApi.message=result.getMsg();
           }
           String code=result.getCode();
           // onFailure runs with a null throwable only when TokenTools.checkToken returns false
           // for this reply.
           boolean b=TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(result);
           if(!b){
               onFailure(null, errorApi);
           }
        }
    }

    public abstract void onFailure(Throwable e, ErrorApi errorApi);

    public abstract void onSuccess(T data);

}
