/*
 * Feedback form. submit trims the content, refuses empty content with an inline error, then posts
 * content and contact as a form through RxHttp, parsing the reply as ResultModel. RxLife ties the
 * subscription to this activity and delivers results on the main thread. Every outcome dismisses
 * the tip, and only code 200 closes the page.
 */
package com.bratanex.bai.toupin.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.bratanex.bai.toupin.entity.ResultModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;

/**
 * 意见反馈：内容和联系方式提交到配置服务器
 */
public class FeedbackActivity extends BaseActivity {
    private EditText content;
    private EditText contact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        content = findViewById(R.id.et_content);
        contact = findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String text = content.getText().toString().trim();
        // Contact may be empty; only content is required.
        if (TextUtils.isEmpty(text)) {
            showDelayedError(content, "请输入反馈内容");
            return;
        }
        showTip("提交中...");
        RxHttp.postForm("api/feedback").add("content", text).add("contact", contact.getText().toString().trim())
                .asClass(ResultModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<ResultModel>() {
            @Override
            public void onNext(ResultModel result) {
                dismissTip();
                // Any other code keeps the page and its text, so the user can submit again.
                if (result.getCode() == 200) {
                    showToast("提交成功，感谢您的反馈");
                    finish();
                } else {
                    showToast("提交失败，请稍后再试");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissTip();
                showToast("提交失败，请稍后再试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
