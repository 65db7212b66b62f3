/*
 * Checks a server response code for token problems and updates the stored tokens to match. Code
 * E_0000_0402 starts an asynchronous refresh request built from the user ID and refresh token held
 * by the HealthNetConfig singleton. Codes E_0000_0020, E_0000_0021 and E_0000_0022 clear both
 * stored tokens at once and send a local broadcast. HealthNetConfig is the shared state here: it
 * holds both tokens and the context that LocalBroadcastManager needs. One TokenTools instance is
 * created lazily and then reused.
 */
package com.example.cem.temyunhttp.help;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cem.temyunhttp.base.AiAttendanceService;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.RefreshTokenBody;
import com.example.cem.temyunhttp.obj.RefreshTokenData;

import rx.Observer;
import rx.schedulers.Schedulers;

public class TokenTools {
    /**
     * Built once, in the private constructor, from the Retrofit object that RetrofitUtils returns
     * for the first context passed in.
     */
    private AiAttendanceService aiAttendanceService;
    public static  TokenTools instance;

    private TokenTools(Context context){
        aiAttendanceService = RetrofitUtils.getRetrofit(context)
                .create(AiAttendanceService.class);
    }

    /**
     * Only the first call uses its context to build the instance. Every later call returns that
     * same instance and ignores the context it is given.
     */
    public static TokenTools getInstance(Context context){
        if(instance==null){
            instance = new TokenTools(context);
        }

        return instance;
    }

    /**
     * 检测Token过期或者刷新已过期（已处理返回true，否则返回false）
     */
    public boolean checkToken(BaseResponse baseResponse){
        // The code is read with getCode().equals(...), so baseResponse and its code must both be
        // non-null when this is called.
        if(baseResponse.getCode().equals("E_0000_0402")){
            RefreshTokenBody body = new RefreshTokenBody(HealthNetConfig.getInstance().getUserID(),HealthNetConfig.getInstance().getRefreshToken());
            // The refresh is subscribed on the computation scheduler and its result arrives later
            // on that scheduler. When the true below is returned, the request has only been
            // started, and the new tokens may not be stored yet.
            aiAttendanceService.refreshToken(body).
                    subscribeOn(Schedulers.computation()).
                    observeOn(Schedulers.computation()).subscribe(new Observer<BaseResponse<RefreshTokenData>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // If the refresh request itself fails, both tokens are cleared and
                    // "com.norribex.TokenError" is sent, the same as for E_0000_0022 and E_0000_0020.
                    HealthNetConfig.getInstance().setRefreshToken(null);
                    HealthNetConfig.getInstance().setAccess_token(null);

                    LocalBroadcastManager.getInstance(HealthNetConfig.getInstance().getContxt()).sendBroadcast(new Intent("com.norribex.TokenError"));
                }


                @Override
                public void onNext(BaseResponse<RefreshTokenData> response) {
                    // On success both new tokens are stored. E_0000_0021 or E_0000_0022 clears
                    // them and sends "com.norribex.loginOut", and any other code leaves the tokens as
                    // they were.
                    if(response!=null && response.getCode().equals(ErrorApi.Success.code)){
                        // A success code is expected to carry data that holds both new tokens,
                        // because getData() is read without a check.
                        HealthNetConfig.getInstance().setAccess_token(response.getData().getAccess_token());
                        HealthNetConfig.getInstance().setRefreshToken(response.getData().getRefresh_token());
                    }else if("E_0000_0021".equals(response.getCode())||"E_0000_0022".equals(response.getCode())){
                        HealthNetConfig.getInstance().setRefreshToken(null);
                        HealthNetConfig.getInstance().setAccess_token(null);
                        LocalBroadcastManager.getInstance(HealthNetConfig.getInstance().getContxt()).sendBroadcast(new Intent("com.norribex.loginOut"));
                    }
                }
            });
            // True tells the caller this response was handled here, even though the refresh
            // outcome is still pending.
            return true;
        }else if(baseResponse.getCode().equals("E_0000_0022")||baseResponse.getCode().equals("E_0000_0020")){
            HealthNetConfig.getInstance().setRefreshToken(null);
            HealthNetConfig.getInstance().setAccess_token(null);
            LocalBroadcastManager.getInstance(HealthNetConfig.getInstance().getContxt()).sendBroadcast(new Intent("com.norribex.TokenError"));
            return true;
        }else if(baseResponse.getCode().equals("E_0000_0021")){
            HealthNetConfig.getInstance().setRefreshToken(null);
            HealthNetConfig.getInstance().setAccess_token(null);
            LocalBroadcastManager.getInstance(HealthNetConfig.getInstance().getContxt()).sendBroadcast(new Intent("com.norribex.loginOut"));
            return true;
        }
        // Any other code leaves both tokens unchanged, so the caller goes on to handle the
        // response itself.
        return false;
    }
}
