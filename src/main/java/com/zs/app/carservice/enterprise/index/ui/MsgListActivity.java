/*
 * Lists messages in two tabs, with pull-to-refresh and load-more paging, and sends each tap to a
 * detail, web or image screen according to the message type id. type holds the active tab and
 * pageIndex the last committed page. Every load goes through getData, which fetches a page for the
 * current type, refreshes the unread badge and, for page 1 of tab 1, sends a read call. Tab
 * switches, mark-all-read, push messages and OK results with no tapped row all reload page 1.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.talreria.android.view.LincTextView;
import com.talreria.android.view.LincViewTools;
import com.velrorio.linc.app.utils.MyIntent;
import com.velrorio.linc.app.utils.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.common.WebActivity;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.utils.Code;
import com.zs.app.carservice.enterprise.databinding.ActivityMsgListBinding;
import com.zs.app.carservice.enterprise.index.adapter.MsgListAdapter;
import com.zs.app.carservice.enterprise.index.mvp.msg.IMsgContract;
import com.zs.app.carservice.enterprise.index.mvp.msg.MsgPresenter;

public class MsgListActivity extends BaseActivity<ActivityMsgListBinding> {

    public static MyIntent create() {
        return MyIntent.with(MsgListActivity.class);
    }

    private int type = 1;  //类型 1资金消息 2系统通知
    private MsgListAdapter adapter;
    private IMsgContract.IMsgPresenter presenter;
    private int pageIndex = 1;

    @Override
    protected ActivityMsgListBinding setView() {
        return ActivityMsgListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate() {
        presenter = new MsgPresenter(activity);

        binding.title.setEnd("全部已读", view -> readAll());

        binding.tvTypeBalance.setOnClickListener(view -> {
            // Tapping the tab that is already active does nothing, so it causes no reload.
            if (type != 1) {
                type = 1;
                changeTypeUi();
            }
        });
        binding.tvTypeSys.setOnClickListener(view -> {
            if (type != 2) {
                type = 2;
                changeTypeUi();
            }
        });

        adapter = new MsgListAdapter();
        binding.rv.setAdapter(adapter);
        adapter.setOnListClickListener((m, position) -> {
            //消息类型
            if (m.messageTypeObj != null) {
                // Type 3 opens text detail by skipId, and 9 opens the attached file as an image.
                // Type 8 opens the url and marks the row read at once. 6 and 7 stay on this
                // screen, and other types open the url only when one is present. A null
                // messageTypeObj ignores the tap.
                switch (m.messageTypeObj.id) {
                    case 3:
                        activity.launch(MsgDetailActivity.create(m.messageTypeObj, m.skipId));
                        break;
                    case 6:
                    case 7:
                        //暂不跳
                        break;
                    case 8:
                        activity.launch(WebActivity.create(m.url));
                        read(position);
                        break;
                    case 9:
                        activity.launch(MsgDetailActivity.create(m.messageTypeObj, m.fileObj));
                        break;
                    default:
                        if (!TextUtils.isEmpty(m.url)) {
                            activity.launch(WebActivity.create(m.url));
                        }
                        break;
                }
            }
        });

        binding.freshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last committed one. pageIndex only changes in the
                // runnable handed to setPageCallBackUI, so if that runnable is not run, the next
                // load-more requests the same page again.
                getData(pageIndex + 1);
            }
        });

        getData(pageIndex);
    }

    private void getData(int index) {
        // The loading placeholder is used only for an empty list, so refreshing a filled list
        // keeps its rows visible.
        if (adapter.isEmpty()) {
            adapter.showLoading();
        }
        presenter.list(index, type, (success, code, msg, data) -> {
            setPageCallBackUI(index, success, msg, data, binding.freshLayout, adapter, () -> {
                pageIndex = index;
            });

            getUnReadCount();

            //如果是资金消息
            if (type == 1 && index == 1) {
                // On page 1 of tab 1, this sends the same read(type, 0) call that readAll makes
                // and sets RESULT_OK when it succeeds.
                presenter.read(type, 0, (success1, code1, msg1, data1) -> {
                    if (success1) {
                        setResult(RESULT_OK);
                    }
                });
            }
        });
    }

    private void readAll() {
        presenter.read(type, 0, (success, code, msg, data) -> {
            if (success) {
                toast("操作成功");
                setResult(RESULT_OK);
                getData(1);
            }
        });
    }

    private void read(int index) {
        // Marks one row read with read type 3 and the row's id, then sets its readStateObj to id 2
        // locally and redraws just that row instead of reloading. index must still point at the
        // same row when the callback arrives.
        presenter.read(3, adapter.getItem(index).id, (success, code, msg, data) -> {
            if (success) {
                setResult(RESULT_OK);
                adapter.getItem(index).readStateObj = Dictionary.create(2, "已读");
                adapter.notifyItemChanged(index);
            }
        });
    }

    private void changeTypeUi() {
        int[] color = new int[]{
                Color.parseColor("#FF9B3A"),
                Color.parseColor("#FF8555")
        };
        // Radius is dp(19), which is 19.5 minus 0.5, and it is used for the selected tab's
        // gradient.
        int r = SizeUtils.dp(19.5f - 0.5f);
        if (type == 1) {
            LincViewTools.setBgr(binding.tvTypeBalance, color, GradientDrawable.Orientation.LEFT_RIGHT, r);
            binding.tvTypeBalance.getPaint().setFakeBoldText(true);
            binding.tvTypeBalance.setTextColor(Color.WHITE);
            setNor(binding.tvTypeSys);
            binding.rlSys.setBackgroundColor(Color.TRANSPARENT);
        } else if (type == 2) {
            setNor(binding.tvTypeBalance);
            // For tab 2 the gradient goes on the rlSys container, while tab 1 puts it on its text
            // view and clears rlSys.
            LincViewTools.setBgr(binding.rlSys, color, GradientDrawable.Orientation.LEFT_RIGHT, r);
            binding.tvTypeSys.setTextColor(Color.WHITE);
            binding.tvTypeSys.getPaint().setFakeBoldText(true);
        } else {
            setNor(binding.tvTypeBalance);
            setNor(binding.tvTypeSys);
        }
        // Every tab change ends by reloading page 1 of the new type.
        getData(1);
    }

    private void setNor(LincTextView tv) {
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.getPaint().setFakeBoldText(false);
        tv.setTextColor(Color.parseColor("#999999"));
    }

    private void getUnReadCount() {
        presenter.unreadCount((success, code, msg, data) -> {
            if (success) {
                binding.tvUnreadCount.setUnReadCount(data.systemMessageCount);
            }
        });
    }

    @Override
    protected void onMyResume() {
        super.onMyResume();
        // The badge is refetched on every resume as well as after every page load.
        getUnReadCount();
    }

    @Override
    public void onMessage(int what, Object msg) {
        super.onMessage(what, msg);
        if (Code.JPush == what) {
            getData(1);
        }
    }

    @Override
    protected void onActivityResultOk(Intent data) {
        super.onActivityResultOk(data);
        // With a tapped row, an OK result marks only that row read, and only while its
        // readStateObj id is 1, so rows already read make no extra call. With no tapped row, the
        // list reloads page 1.
        if (adapter.getClickIndex() != -1) {
            int i = adapter.getClickIndex();
            Dictionary readStateObj = adapter.getItem(i).readStateObj;
            if (readStateObj != null && readStateObj.id == 1) {
                read(i);
            }
        } else {
            getData(1);
        }
    }
}
