/*
 * Routed activity that lists countries for the user to pick, and returns the chosen Locale country
 * code and its matching phoneList entry. onCreate sets up the RecyclerView and CountryAdapter,
 * then asks the login service for the country list. A successful, non-empty result feeds
 * getCountrySuccess; an unsuccessful or empty one falls back to loadLocaleData, which reads the
 * CountryCodes array in resources. Both paths rebuild phoneList in step with the adapter's locale
 * list, and mark and scroll to the entry matching selectCountry. Tapping an item puts both values
 * in the result intent and finishes.
 */
package com.norribex.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.cembasemodule.tools.BaseResultException;
import com.norribex.login.bean.CountryInfo;
import com.norribex.login.databinding.ActivitySelectCountryBinding;
import com.norribex.login.service.GetCountryCallback;
import com.norribex.login.service.LoginFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.Subscription;

@Route(path = RouterService.selectCountryPath)
public class SelectCountryActivity extends BaseActivity<ActivitySelectCountryBinding> implements CountryAdapter.ItemClickListener, GetCountryCallback {
    private CountryAdapter adapter;
    /**
     * Result extra keys. CountryKey holds the Locale country code and PhoneKey holds the phoneList
     * entry at the tapped position.
     */
    public static final String CountryKey = "Country";
    public static final String PhoneKey = "PhoneKey";
    /**
     * Rebuilt on each load and kept parallel to the adapter's locale list; onItemClick reads both
     * lists at the same position.
     */
    private List<String> phoneList;
    private Observer<ActionResult<List<CountryInfo>>> actionObserver;

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    /**
     * Country code to preselect, compared with Locale.getCountry() of each entry.
     */
    @Autowired(name = "selectCountry")
    public String selectCountry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.selectCountry);
        // The adapter starts with null data. Rows appear only once the service result or the
        // fallback calls setLocaleList.
        adapter = new CountryAdapter(null);
        adapter.setItemClickListener(this);
        viewBinding.countryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        viewBinding.countryRecycler.setAdapter(adapter);
        viewBinding.countryRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 3 pixels above every row and no other spacing.
                outRect.top = 3;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        });
        // initObserver must run before the request so that actionObserver is not null when it is
        // passed in.
        initObserver();
        if(LoginFactory.getInstance().getILoginService()!=null){
            Subscription subscription=LoginFactory.getInstance().getILoginService().getCountryList(actionObserver);
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * Splits each array entry on commas: field 0 goes to phoneList and field 1 becomes the
     * Locale's country. Unlike getCountrySuccess, index stays -1 when nothing matches, so no row
     * is selected and the list does not scroll.
     */
    public void loadLocaleData() {
        String[] localeList = getResources().getStringArray(R.array.CountryCodes);
        List<Locale> list = new ArrayList<>();
        phoneList = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < localeList.length; i++) {
            Locale locale = new Locale("", localeList[i].split(",")[1]);
            list.add(locale);
            phoneList.add(localeList[i].split(",")[0]);
            // If several entries match, the last one wins, because index is overwritten on each
            // match.
            if (!TextUtils.isEmpty(selectCountry) && locale.getCountry().equals(selectCountry)) {
                index = i;
            }
        }
        adapter.setLocaleList(list);
        adapter.setSelectPosition(index);
        adapter.notifyDataSetChanged();
        if (index > -1)
            viewBinding.countryRecycler.smoothScrollToPosition(index);
    }

    @Override
    public void onItemClick(int position) {
        // This local selectCountry is the tapped entry's code, not the field that was injected
        // from the intent.
        String selectCountry = adapter.getLocaleList().get(position).getCountry();
        Intent intent = new Intent();
        intent.putExtra(CountryKey, selectCountry);
        intent.putExtra(PhoneKey, phoneList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getCountrySuccess(List<CountryInfo> countryList) {
        List<Locale> list = new ArrayList<>();
        phoneList = new ArrayList<>();
        // Starts at 0 rather than -1, so with no match the first row is selected and scrolled to.
        // For example, an empty selectCountry with five countries selects position 0.
        int index = 0;
        for (int i = 0; i < countryList.size(); i++) {
            CountryInfo info = countryList.get(i);
            Locale locale = new Locale("", info.getCodename());
            list.add(locale);
            phoneList.add(info.getCountryCode());
            if (!TextUtils.isEmpty(selectCountry) && locale.getCountry().equals(selectCountry)) {
                index = i;
            }
        }
        adapter.setLocaleList(list);
        adapter.setSelectPosition(index);
        adapter.notifyDataSetChanged();
        viewBinding.countryRecycler.smoothScrollToPosition(index);
    }

    @Override
    public void getCountryFailed() {
        loadLocaleData();
    }

    private void initObserver() {
        actionObserver = new Observer<ActionResult<List<CountryInfo>>>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Errors only close the dialog and show a message. Unlike an unsuccessful result,
                // they do not trigger the fallback list.
                dismissDialog();
                if (e instanceof BaseResultException)
                    showSnackBar(((BaseResultException) e).getMsg());
                else
                    showSnackBar(e.getMessage());
            }

            @Override
            public void onNext(ActionResult<List<CountryInfo>> listActionResult) {
                List<CountryInfo> countryList = listActionResult.getData();
                // Requires success, non-null data and at least one country. For example, a
                // successful result with an empty list still takes the fallback.
                if(listActionResult.isSuccess()&&countryList!=null&&countryList.size()>0){
                    getCountrySuccess(countryList);
                }else{
                    getCountryFailed();
                }
            }
        };
    }

}
