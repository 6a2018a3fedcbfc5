/*
 * Lists cards page by page, with text search, a filter dialog and an optional warning mode from
 * createWarn. Every load goes through getData(page), which cancels any queued search timer and any
 * request still in flight. It then sends the page, the stored filters, the search text and the
 * warn flag to the presenter. The callback hands the result to setPageCallBackUI along with an
 * action that records the page as pageIndex. Search input, the filter dialog, pull-to-refresh and
 * an OK result from a launched screen reload page 1, while load-more asks for pageIndex + 1.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.talreria.android.base.utils.listener.MyTextChangeListener;
import com.velrorio.linc.app.utils.MyIntent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.app.carservice.base.common.mvp.ComPresenter;
import com.zs.app.carservice.base.common.mvp.IComContract;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.enterprise.databinding.ActivityCardListBinding;
import com.zs.app.carservice.enterprise.index.adapter.CardAdapter;
import com.zs.app.carservice.enterprise.index.mvp.IIndexContract;
import com.zs.app.carservice.enterprise.index.mvp.IndexPresenter;
import com.zs.app.carservice.enterprise.index.ui.dialog.CardScreenDialog;

public class CardListActivity extends BaseActivity<ActivityCardListBinding> {

    public static MyIntent create() {
        return MyIntent.with(CardListActivity.class);
    }

    /**
     * Warning mode: onCreate retitles the screen, hides the create button and passes true as the
     * warn argument of every list request.
     */
    public static MyIntent createWarn() {
        return MyIntent.with(CardListActivity.class).putData("warn", true);
    }

    @Override
    protected ActivityCardListBinding setView() {
        return ActivityCardListBinding.inflate(getLayoutInflater());
    }

    /**
     * Page recorded by the last callback; load-more asks for the one after it. It starts at 1 for
     * the first load.
     */
    private int pageIndex = 1;

    private IIndexContract.IIndexPresenter presenter;
    private CardAdapter adapter;

    private boolean warn;

    @Override
    protected void onCreate() {
        warn = getIntentBoolean("warn");
        if (warn) {
            binding.title.setTitle("预警电子卡列表");
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.llSure.setVisibility(View.INVISIBLE);
        }

        presenter = new IndexPresenter(activity);
        comPresenter = new ComPresenter(activity);
        adapter = new CardAdapter();
        // Opens the card's detail. The detail screen sets RESULT_OK after any change, which
        // reloads page 1 here.
        adapter.setOnListClickListener((bean, position) -> {
            launch(CardDetailActivity.create(bean.id));
        });
        binding.rv.setAdapter(adapter);

        // The search key only hides the keyboard. Returning false leaves the default handling, and
        // reloading is driven by the text watcher.
        binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                hideKeyboard();
            }
            return false;
        });
        binding.edtSearch.addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void onChanged(String s) {
                // Each keystroke restarts the debounce timer, so only the last change within 200
                // ms triggers a load.
                timer.cancel();
                timer.start();
            }
        });
        binding.tvScreen.setOnClickListener(v -> {
            showCardScreenDialog();
        });
        binding.llSure.setOnClickListener(v -> {
            launch(CardCreateActivity.create());
        });

        binding.freshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(pageIndex + 1);
            }
        });
        getData(pageIndex);
    }

    private CardScreenDialog cardScreenDialog;

    private IComContract.IComPresenter comPresenter;

    /**
     * Filters chosen in the filter dialog. They start as 0 and empty strings until the dialog's
     * callback sets them, and are sent with every page request.
     */
    private int cardType, freezeState;
    private String startTime = "", endTime = "";

    private void showCardScreenDialog() {
        // The dialog is built once. CardType is fetched first, and FreezeState only after CardType
        // returns a non-empty list. Either failure closes the loading dialog and shows the message
        // or a default text. The field stays null, so the next tap tries again.
        if (cardScreenDialog == null) {
            showLoadingDialog();
            comPresenter.getDictionary("CardType", (ok1, code1, msg1, bean1) -> {
                if (ok1 && bean1.isNoEmpty()) {
                    comPresenter.getDictionary("FreezeState", (ok, code, msg, bean) -> {
                        closeLoadingDialog();
                        if (ok && bean.isNoEmpty()) {
                            // Choosing filters stores them and reloads from page 1.
                            cardScreenDialog = new CardScreenDialog(activity, bean1.list, bean.list, (cardTypeId, freezeId, start, end) -> {
                                cardType = cardTypeId;
                                freezeState = freezeId;
                                startTime = start;
                                endTime = end;
                                getData(1);
                            });
                            cardScreenDialog.show();
                        } else {
                            toast(TextUtils.isEmpty(msg) ? "暂无可选数据" : msg);
                        }
                    });
                } else {
                    closeLoadingDialog();
                    toast(TextUtils.isEmpty(msg1) ? "暂无可选数据" : msg1);
                }
            });
        } else {
            cardScreenDialog.show();
        }
    }

    // debounces search input before reloading the first page
    private final CountDownTimer timer = new CountDownTimer(200L, 100L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        // onTick does nothing; only onFinish matters. Typing two characters 50 ms apart gives one
        // load about 200 ms after the second.
        @Override
        public void onFinish() {
            getData(1);
        }
    };

    /**
     * Id of the request in flight, or 0 when none. The callback resets it, so a new load cancels
     * only a request that has not yet answered.
     */
    private int requestId = 0;

    private void getData(int page) {
        timer.cancel();
        if (requestId > 0) {
            presenter.cancel(requestId);
        }

        // A loading placeholder appears for page 1 or an empty list, not when appending to visible
        // items.
        if (adapter.isEmpty() || page == 1) {
            adapter.showLoading();
        }
        requestId = presenter.cardList(
                page,
                cardType,
                freezeState,
                startTime,
                endTime,
                binding.edtSearch.text(),
                warn,
                (ok, code, msg, bean) -> {
                    // The last argument is the action that sets pageIndex to the requested page;
                    // after pages 1 and 2, load-more asks for 3.
                    setPageCallBackUI(page, ok, msg, bean, binding.freshLayout, adapter, () -> pageIndex = page);
                    requestId = 0;
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending debounce so onFinish cannot start a load after the screen is destroyed.
        timer.cancel();
    }

    @Override
    protected void onActivityResultOk(Intent intent) {
        super.onActivityResultOk(intent);
        getData(1);
    }
}
