/*
 * Shows a full-screen report cover made of a cover image, a flag image and four text fields. The
 * layout is inflated in the constructor. `onMeasure` forces the view to the display size, and
 * posted tasks then stretch both images to that measured size. `setData` fills the name, birthday,
 * sex and code lines, hiding the sex and code lines when there is nothing to show.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valretor.adtapp.R;
import com.valretor.adtapp.constant.AdtAppConstant;

public class ReportCoverView extends FrameLayout {

    private Context mContext;

    private TextView tvName; // 姓名
    private TextView tvBirthday; // 生日
    private TextView tvSex; // 性别
    private TextView tvSign; // 代码

    public ReportCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ReportCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ReportCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }
    
    /**
     * Ignores the parent's constraints and measures to the full display width and height. If no
     * `WindowManager` is available, the size from `super` is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            setMeasuredDimension(width, height);
        }
    }

    private void initViews() {
        inflate(mContext, R.layout.view_report_cover, this);
        final ImageView ivCover = findViewById(R.id.ivCover);
        final ImageView ivCoverFlag = findViewById(R.id.ivCoverFlag);
        tvName = findViewById(R.id.tvName);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvSex = findViewById(R.id.tvSex);
        tvSign = findViewById(R.id.tvSign);
        // 封面全屏显示
        ivCover.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = ivCover.getLayoutParams();
                params.width = getMeasuredWidth();
                params.height = getMeasuredHeight();
                ivCover.setLayoutParams(params);
            }
        });
        ivCoverFlag.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = ivCoverFlag.getLayoutParams();
                params.width = getMeasuredWidth();
                params.height = getMeasuredHeight();
                ivCoverFlag.setLayoutParams(params);
            }
        });
    }

    /**
     * A null sex is treated as `SEX_NONE`. Only `SEX_MAN` or `SEX_WOMAN` shows the sex line; any
     * other value hides it. The name and birthday are prefixed and shown as given.
     */
    public void setData(String name, String birthday, Integer sex, String signCode) {
        tvName.setText("姓名: " + name);
        tvBirthday.setText("生日: " + birthday);
        sex = (sex == null) ? AdtAppConstant.SEX_NONE : sex;
        tvSex.setVisibility(View.VISIBLE);
        if (sex == AdtAppConstant.SEX_MAN) { // 男
            tvSex.setText("性别: 男");
        } else if (sex == AdtAppConstant.SEX_WOMAN) { // 女
            tvSex.setText("性别: 女");
        } else { // 未设置
            tvSex.setVisibility(View.GONE);
        }
        // The code line is hidden when `signCode` is null or empty, but its text is still set
        // either way.
        tvSign.setVisibility(TextUtils.isEmpty(signCode) ? View.GONE : View.VISIBLE);
        tvSign.setText("代码: " + signCode);
    }

}
