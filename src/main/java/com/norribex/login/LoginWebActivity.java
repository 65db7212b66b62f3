/*
 * Routed activity that shows a web page in a WebView. onCreate configures the view through
 * initView, reads the page title and URL from the WebTitle and WebUrl extras, loads the URL and
 * shows the title. The WebViewClient hides the network-error view whenever a page starts loading,
 * and shows it when a request fails with a host lookup error. Tapping that view reloads the page.
 * Back presses walk the WebView's history before leaving the activity, and the cache is cleared on
 * destroy.
 */
package com.norribex.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.login.databinding.ActivityLoginWebBinding;

@Route(path = RouterService.loginWebPath)
public class LoginWebActivity extends BaseActivity<ActivityLoginWebBinding> implements View.OnClickListener {
    @Autowired(name = "WebTitle")
    public String title;

    @Autowired(name = "WebUrl")
    public String loadUrl;

    public static final String WebTitle = "WebTitle";
    public static final String WebUrl = "WebUrl";

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadUrl so that the settings and the WebViewClient apply to the
        // first page load.
        initView();
        // The values come straight from the intent extras and replace whatever the fields held
        // before.
        title = getIntent().getStringExtra(WebTitle);
        loadUrl = getIntent().getStringExtra(WebUrl);
        viewBinding.webView.loadUrl(loadUrl);
        setLeftTitle(title);
    }


    @Override
    public void onBackPressed() {
        // Back first navigates within the page history. Only when no history is left does the
        // activity handle back in the usual way.
        if (viewBinding.webView != null && viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks the user whether to continue past an invalid certificate. Continue calls
     * handler.proceed and Cancel calls handler.cancel.
     */
    private void showSSLErrorDialog(@NonNull final SslErrorHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
        builder.setPositiveButton(R.string.continueText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void initView() {
        viewBinding.netErrorView.getRoot().setOnClickListener(this);
        WebSettings settings = viewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置支持js脚本
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        viewBinding.webView.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load hides the error view. An error shown for an earlier failed load
                // therefore clears once loading starts again, for example after a reload tap.
                viewBinding.netErrorView.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load at once, without asking the user.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only host-lookup failures show the error view. Other error codes leave the page
                // as the WebView rendered it.
                if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    //没有连接到互联网
                    viewBinding.netErrorView.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
        //设置允许 加载http图片
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewBinding.webView != null) {
            // Passing true also removes the cache files on disk, not only the in-memory cache.
            viewBinding.webView.clearCache(true);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the network-error view reloads the current URL, and onPageStarted then hides
        // the error view again.
        if (v.getId() == R.id.netErrorView) {
            if (viewBinding.webView != null)
                viewBinding.webView.reload();
        }
    }
}
