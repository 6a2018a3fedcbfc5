/*
 * Shows one message, either as text loaded by id or as an image loaded from a URL, depending on
 * which create factory built the intent. The id factory stores title and id, and the file factory
 * stores title and url. onCreate checks id first, so the url branch runs only when id is not
 * positive. The text path asks MsgPresenter.detail and fills the head, time and content views, or
 * puts the error message into the content view on failure. Both paths set RESULT_OK once something
 * is shown.
 */
package com.zs.app.carservice.enterprise.index.ui;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.linc.app.utils.MyIntent;
import com.zs.app.carservice.base.bean.Dictionary;
import com.zs.app.carservice.base.bean.FileObj;
import com.zs.app.carservice.base.ui.BaseActivity;
import com.zs.app.carservice.base.utils.ImageUtils;
import com.zs.app.carservice.enterprise.databinding.ActivityMsgDetailBinding;
import com.zs.app.carservice.enterprise.index.mvp.msg.IMsgContract;
import com.zs.app.carservice.enterprise.index.mvp.msg.MsgPresenter;

public class MsgDetailActivity extends BaseActivity<ActivityMsgDetailBinding> {

    /**
     * A null type gives an empty title, which onCreate replaces with its default title.
     */
    public static MyIntent create(Dictionary type, int id) {
        return MyIntent.with(MsgDetailActivity.class)
                .setData("title,id", type != null ? type.name : "", id);
    }

    public static MyIntent create(Dictionary type, FileObj fileObj) {
        return MyIntent.with(MsgDetailActivity.class)
                .setData("title,url", type != null ? type.name : "", fileObj != null ? fileObj.url : "");
    }

    private int id;
    private IMsgContract.IMsgPresenter presenter;

    @Override
    protected ActivityMsgDetailBinding setView() {
        return ActivityMsgDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate() {
        presenter = new MsgPresenter(activity);
        id = getIntentInt("id");
        String title = getIntentStr("title");
        binding.title.setTitle(TextUtils.isEmpty(title) ? "消息详情" : title);
        if (id > 0) {
            binding.sv.setVisibility(View.VISIBLE);
            binding.iv.setVisibility(View.GONE);
            getData();
        } else {
            String url = getIntentStr("url");
            // With neither a positive id nor a url there is nothing to show, so the screen toasts
            // and closes; the return skips the image setup below.
            if (TextUtils.isEmpty(url)) {
                toastAndFinish("链接不能为空");
                return;
            }
            binding.sv.setVisibility(View.GONE);
            binding.iv.setVisibility(View.VISIBLE);
            ImageUtils.load(url, binding.iv);
            // The image path reports OK right away, while the text path waits for the detail call
            // to succeed.
            setResult(RESULT_OK);
        }
    }

    private void getData() {
        presenter.detail(id, (success, code, msg, bean) -> {
            closeLoadingDialog();
            if (success) {
                setResult(RESULT_OK);
                binding.tvHead.setText(bean.title);
                binding.tvTime.setText(bean.pushTime);
                binding.tvContent.setText(bean.content);
            } else {
                binding.tvContent.setText(msg);
            }
        });
    }
}
