/*
 * Feeds an AdapterView with asset rows, each a TotalAssetsItemVo whose vType picks one of five
 * sections inside a single inflated item_total_assets view: a total header with an eye toggle, a
 * section title with an add button, a two-column pair of account cells, a single PersonalAssetsVo
 * block, or the emptyAmount text. getView caches each view's children in a ViewHolder, hides every
 * section, then shows and fills only the one the row's vType selects. Cell content comes from
 * bindCell, which dispatches on the runtime type of the row's left or right object. Amounts use -1
 * for loading (a spinner animation) and -2 for failed ("-.--"), and the row's isShow flag decides
 * between real figures and "****". Clicks and eye toggles go out through the optional
 * AssetsCellListener.
 */
package com.evvinia.sdkwallet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.finance.LcbBankInfo;
import com.evvinia.sdkwallet.money.MoneyFormat;
import com.evvinia.sdkwallet.util.ObjectUtil;
import com.evvinia.sdkwallet.vo.AccountsInfoVo;
import com.evvinia.sdkwallet.vo.HuiLIfeInfoVo;
import com.evvinia.sdkwallet.vo.PersonalAssetsVo;
import com.evvinia.sdkwallet.vo.TotalAssetsItemVo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint hint to use SparseArray for the Integer-keyed iconMap below.
 */
@SuppressLint("UseSparseArrays")
public class TotalAssetsAdapter extends BaseAdapter {

    /**
     * Callbacks to the hosting screen. showAmount gets the eye checkbox's new checked state.
     * onCellClick gets the clicked view, whose tag holds the bound data object for account cells
     * and for the PersonalAssetsVo block.
     */
    public interface AssetsCellListener {

        public void showAmount(boolean isChecked);

        public void onCellClick(View v);

    }

    /**
     * Held by reference, not copied. getCount, getItem and getView all read it, so the caller owns
     * any changes and must refresh the adapter after making them.
     */
    private List<TotalAssetsItemVo> items = null;

    private Context context = null;

    /**
     * Maps an account aType to its icon drawable. It is filled once in the constructor and read
     * only through iconResFor.
     */
    private Map<Integer, Integer> iconMap = new HashMap<Integer, Integer>();

    /**
     * Optional. Every callback site checks it for null, so events are dropped until setListener is
     * called.
     */
    private AssetsCellListener listener = null;


    public TotalAssetsAdapter(Context context, List<TotalAssetsItemVo> items) {
        super();
        this.context = context;
        this.items = items;

        iconMap.put(1, R.drawable.me_zzc_icon_walletbalance);
        iconMap.put(2, R.drawable.me_zzc_icon_integral);
        iconMap.put(12, R.drawable.me_icon_fljf);
        iconMap.put(3, R.drawable.me_zzc_icon_wscard);
        iconMap.put(7, R.drawable.me_zzc_icon_onescard);
        iconMap.put(5, R.drawable.me_zzc_icon_game);
        iconMap.put(8, R.drawable.me_zzc_icon_healthcard);
        iconMap.put(4, R.drawable.me_zzc_icon_bankcard);
        iconMap.put(9, R.drawable.me_zzc_icon_membership);
        iconMap.put(10, R.drawable.me_icon_coupon);
    }


    /**
     * Looks up the icon for an aType and falls back to a default drawable for any type not put in
     * iconMap. For example, type 4 returns its mapped drawable, while type 6, never put, returns
     * the fallback.
     */
    private int iconResFor(int aType) {
        Integer res = iconMap.get(aType);
        if (null == res) {
            return R.drawable.qcertification_icon_cmblogo_unidentification;
        } else {
            return res.intValue();
        }
    }

    /**
     * Fills one half of a two-column row from obj, choosing the layout by obj's runtime type. A
     * List of AccountsInfoVo shows as one combined entry; a single AccountsInfoVo, a HuiLIfeInfoVo
     * or a PersonalAssetsVo each get their own branch; anything else gives a blank cell. Because
     * cells are recycled, each branch sets the text visibility and starts or stops the loading
     * animation itself rather than relying on earlier state.
     */
    private void bindCell(View cell, Object obj, boolean isShowAmount) {
        if (ObjectUtil.isEmpty(obj)) {
            // INVISIBLE rather than GONE keeps the empty cell's space in the row.
            cell.setVisibility(View.INVISIBLE);
            return;
        } else {
            cell.setVisibility(View.VISIBLE);
        }

        ImageView iv_icon = cell.findViewById(R.id.iv_icon);
        TextView tv_name = cell.findViewById(R.id.tv_name);
        TextView tv_info = cell.findViewById(R.id.tv_info);
        ImageView iv_amount_loading = cell.findViewById(R.id.iv_amount_loading);
        ImageView iv_trans_sign = cell.findViewById(R.id.iv_trans_sign);
        ImageView iv_status_sign = cell.findViewById(R.id.iv_status_sign);

        // Mask text shown whenever amounts are hidden; the branches below replace it only when
        // they have something else to show.
        String showString = "****";
        // The bound object rides on the view as its tag, so onCellClick can tell which entry was
        // tapped.
        cell.setTag(obj);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onCellClick(view);
                }
            }
        });

        if (obj instanceof List) {
            // A grouped list takes its icon, label and sign from its first element; the other
            // elements only add to the total and the count.
            List objs = (List) obj;
            if (null == objs || objs.isEmpty()) {
                tv_info.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_amount_loading.getDrawable())
                        .stop();
                iv_amount_loading.setVisibility(View.GONE);
                iv_icon.setImageResource(R.color.white);
                tv_name.setText("");
                tv_info.setText("");
            } else {
                AccountsInfoVo accountsInfoVo = (AccountsInfoVo) objs.get(0);
                iv_icon.setImageResource(iconResFor(accountsInfoVo.getaType()));
                tv_name.setText(accountsInfoVo.getLable());
                if (accountsInfoVo.isShowSign()) {
                    iv_trans_sign.setVisibility(View.VISIBLE);
                } else {
                    iv_trans_sign.setVisibility(View.GONE);
                }

                // Sums the amounts while honouring the sentinels. Any -1 makes the group loading
                // and stops the loop. A -2 makes it failed, after which later normal amounts are
                // skipped, but a later -1 still wins. For example, 100, 250 gives 350; 100, -2, 50
                // gives -2; 100, -2, -1 gives -1.
                int amount = 0;
                for (AccountsInfoVo vo : (List<AccountsInfoVo>) objs) {
                    //参数为-1 表示正在刷新 -2 表示刷新失败!
                    if (-1L == vo.getAmount().longValue()) {
                        amount = -1;
                        break;
                    } else if (-2L == vo.getAmount().longValue()) {
                        amount = -2;
                        continue;
                    }
                    if (-2 == amount) {
                        continue;
                    }
                    amount += vo.getAmount();
                }

                // The group shows the spinner only while some member is still loading.
                if (-1 == amount) {
                    tv_info.setVisibility(View.GONE);
                    iv_amount_loading.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) iv_amount_loading.getDrawable())
                            .start();
                } else if (-2 == amount) {
                    tv_info.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) iv_amount_loading.getDrawable())
                            .stop();
                    iv_amount_loading.setVisibility(View.GONE);
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    tv_info.setText("-.--");
                } else {
                    tv_info.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) iv_amount_loading.getDrawable())
                            .stop();
                    iv_amount_loading.setVisibility(View.GONE);
                    String infoString = "****";
                    // The hidden check comes first, so every group type, count-based ones
                    // included, shows the mask when amounts are hidden.
                    if (!isShowAmount) {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        tv_info.setText(infoString);
                    } else if (4 == accountsInfoVo.getaType()) {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        infoString = (objs.size() + " 张");
                        tv_info.setText(infoString);
                    } else if (3 == accountsInfoVo.getaType()) {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        infoString = (MoneyFormat.format(amount + "") + " 元");
                        tv_info.setText(infoString);
                    } else if (7 == accountsInfoVo.getaType()) {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        infoString = (MoneyFormat.format(amount + "") + " 元");
                        tv_info.setText(infoString);
                    } else if (8 == accountsInfoVo.getaType()) {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        infoString = (MoneyFormat.format(amount + "") + " 元");
                        tv_info.setText(infoString);
                    } else if (9 == accountsInfoVo.getaType()) {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        infoString = (objs.size() + " 张");
                        tv_info.setText(infoString);
                    } else {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        infoString = (objs.size() + " 张");
                        tv_info.setText(infoString);
                    }
                }
            }
        } else if (obj instanceof AccountsInfoVo) {
            // A single account shows its own amount, with the same -1 loading and -2 failed
            // sentinels as the group case.
            AccountsInfoVo accountsInfoVo = (AccountsInfoVo) obj;
            iv_icon.setImageResource(iconResFor(accountsInfoVo.getaType()));
            tv_name
                    .setText(accountsInfoVo.getLable());
            if (accountsInfoVo.isShowSign()) {
                iv_trans_sign.setVisibility(View.VISIBLE);
            } else {
                iv_trans_sign.setVisibility(View.GONE);
            }

            if (-1L == accountsInfoVo.getAmount().longValue()) {
                tv_info.setVisibility(View.GONE);
                iv_amount_loading.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_amount_loading.getDrawable())
                        .start();
            } else if (-2L == accountsInfoVo.getAmount().longValue()) {
                tv_info.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_amount_loading.getDrawable())
                        .stop();
                iv_amount_loading.setVisibility(View.GONE);
                // On failure, only type 13 shows a refresh prompt in account_orage_text; other
                // types show the neutral "-.--".
                if (13 == (accountsInfoVo.getaType())) {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.account_orage_text));
                    tv_info.setText("查询失败，请刷新");
                } else {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    tv_info.setText("-.--");
                }
            } else {
                tv_info.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_amount_loading.getDrawable())
                        .stop();
                iv_amount_loading.setVisibility(View.GONE);

                // Type 1 shows an open prompt when the account does not exist, whatever
                // isShowAmount is. Otherwise it shows the amount minus the freeze amount when
                // visible (10000 and 2500 give MoneyFormat of "7500") and the mask when hidden.
                if (1 == (accountsInfoVo.getaType())) {
                    if (!accountsInfoVo.isExits()) {
                        tv_info.setTextColor(ContextCompat.getColor(context, R.color.account_orage_text));
                        showString = "立即开通";
                    } else {

                        tv_info
                                .setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        if (isShowAmount) {
                            showString = MoneyFormat
                                    .format((accountsInfoVo.getAmount().longValue() - accountsInfoVo
                                            .getFreezeAmount().longValue())
                                            + "")
                                    + " 元";
                        }
                    }
                } else if (3 == (accountsInfoVo.getaType())) {
                    // Type 3 is checked before the visibility test, so its add prompt appears even
                    // while amounts are hidden.
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.account_orage_text));
                    showString = "立即添加";
                } else if (!isShowAmount) {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                } else if (2 == (accountsInfoVo.getaType())) {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    showString = (accountsInfoVo.getAmount() + " 点");
                } else if (12 == (accountsInfoVo.getaType())) {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    showString = (accountsInfoVo.getAmount() + " 点");
                } else if (5 == (accountsInfoVo.getaType())) {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    showString = (accountsInfoVo.getAmount() + " 点");
                } else if (10 == accountsInfoVo.getaType()) {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    showString = (accountsInfoVo.getCouponNum() + " 张");
                } else if (13 == (accountsInfoVo.getaType())) {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    showString = (MoneyFormat.format(accountsInfoVo.getAmount() + "") + " 元");
                } else {
                    tv_info.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    showString = (accountsInfoVo.getAmount() + "");
                }
                // Every non-sentinel path for a single account ends here, so showString is always
                // written, as the mask if no branch replaced it.
                tv_info.setText(showString);

            }
        } else if (obj instanceof HuiLIfeInfoVo) {
            // This entry has no amount. It clears the loading state, hides iv_trans_sign and shows
            // a fixed icon, name and slogan.
            tv_info.setVisibility(View.VISIBLE);
            ((AnimationDrawable) iv_amount_loading.getDrawable())
                    .stop();
            iv_amount_loading.setVisibility(View.GONE);
            iv_trans_sign.setVisibility(View.GONE);
            // Date 的年份参数以 1900 为基准
            Date targetDate = new Date(2017 - 1900, 3, 1, 0, 0, 0);
            Date currentDate = new Date();
            // Compares against the device clock, so the status sign is made visible only while the
            // current time is before targetDate.
            if (targetDate.after(currentDate)) {
                //当前日期在2017年4月1日之前时显示状态标记
                iv_status_sign.setVisibility(View.VISIBLE);
            }
            iv_icon.setImageResource(R.drawable.me_iconsxj);
            tv_name.setText("随薪借");
            showString = "“随”享品质生活";
            tv_info
                    .setTextColor(ContextCompat.getColor(context, R.color.account_orage_text));
            tv_info.setText(showString);
        } else if (obj instanceof PersonalAssetsVo) {
            // LCBK picks the icon and name through LcbBankInfo. KYYE carries the amount with the
            // -1 and -2 sentinels, and CXJG selects how a settled result is shown.
            PersonalAssetsVo personalAssetsVo = (PersonalAssetsVo) obj;
            iv_icon
                    .setImageResource(LcbBankInfo.getIconRes(personalAssetsVo.getLCBK()));
            tv_name.setText(LcbBankInfo
                    .getName(personalAssetsVo.getLCBK()));
            iv_trans_sign.setVisibility(View.GONE);
            if (-1 == personalAssetsVo.getKYYE()) {
                tv_info.setVisibility(View.GONE);
                iv_amount_loading.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_amount_loading
                        .getDrawable()).start();
            } else if (-2 == personalAssetsVo.getKYYE()) {
                tv_info.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_amount_loading
                        .getDrawable()).stop();
                iv_amount_loading.setVisibility(View.GONE);
                tv_info
                        .setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                tv_info.setText("-.--");
            } else {
                tv_info.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_amount_loading.getDrawable())
                        .stop();
                iv_amount_loading.setVisibility(View.GONE);
                // CXJG "0" shows the amount (masked when hidden). "1" shows an open-account prompt
                // for LCBK "B" and "0.00" for others. "2" shows a refresh prompt, and any other
                // value shows "-.--".
                if ("0".equals(personalAssetsVo.getCXJG())) {
                    tv_info
                            .setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    if (isShowAmount) {
                        showString = MoneyFormat
                                .format(personalAssetsVo.getKYYE() + "")
                                + "元";
                    }
                    tv_info.setText(showString);
                } else if ("1".equals(personalAssetsVo.getCXJG())) {
                    if ("B".equals(personalAssetsVo.getLCBK())) {
                        tv_info
                                .setTextColor(ContextCompat.getColor(context, R.color.account_orage_text));
                        tv_info.setText("去开户");
                    } else {
                        tv_info
                                .setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                        tv_info.setText("0.00");
                    }
                } else if ("2".equals(personalAssetsVo.getCXJG())) {
                    tv_info
                            .setTextColor(ContextCompat.getColor(context, R.color.account_orage_text));
                    tv_info.setText("查询失败，请刷新");
                } else {
                    tv_info
                            .setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                    tv_info.setText("-.--");
                }
            }
        } else {
            // Unknown object types clear the cell to a blank icon and empty texts, stopping any
            // animation left from a previous binding.
            tv_info.setVisibility(View.VISIBLE);
            ((AnimationDrawable) iv_amount_loading.getDrawable())
                    .stop();
            iv_amount_loading.setVisibility(View.GONE);
            iv_icon.setImageResource(R.color.white);
            tv_name.setText("");
            tv_info.setText("");
        }
    }

    /**
     * Can be set or replaced at any time. The click handlers read the field when clicked, so rows
     * already bound pick up the new listener.
     */
    public void setListener(AssetsCellListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    /**
     * Renders one row by its vType. Rows that start loading return early so their spinner keeps
     * running, while all other paths stop it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated and its children looked up once; reused views get them back from
        // the tag set below.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_total_assets, null);
            holder.llTotalAssets = (LinearLayout) convertView
                    .findViewById(R.id.ll_total_assets);

            holder.eyeCheck = (CheckBox) convertView
                    .findViewById(R.id.iv_eye);

            holder.totalAssetText = (TextView) convertView
                    .findViewById(R.id.tv_total_asset);
            holder.bonusText = (TextView) convertView
                    .findViewById(R.id.tv_total_zr_bonus);

            holder.totalLoading = (ImageView) convertView
                    .findViewById(R.id.iv_total_loading);

            holder.emptyView = convertView.findViewById(R.id.v_empty);
            holder.titleInfo = (RelativeLayout) convertView
                    .findViewById(R.id.rl_title_info);
            holder.titleName = (TextView) convertView
                    .findViewById(R.id.tv_title_name);
            holder.addAccount = (ImageView) convertView
                    .findViewById(R.id.iv_add_account);

            holder.amountInfo = (LinearLayout) convertView
                    .findViewById(R.id.ll_amount_info);
            holder.leftLayout = convertView
                    .findViewById(R.id.layout_left);
            holder.rightLayout = convertView
                    .findViewById(R.id.layout_right);

            holder.lcbInfo = (LinearLayout) convertView
                    .findViewById(R.id.ll_lcb_info);
            holder.lcbMoney = (TextView) convertView
                    .findViewById(R.id.tv_lcb_money);
            holder.lcbLoading = (ImageView) convertView
                    .findViewById(R.id.iv_lcb_loading);

            holder.emptyAmount = (TextView) convertView
                    .findViewById(R.id.tv_empty_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 总资产金额
        holder.llTotalAssets.setVisibility(View.GONE);
        // 占位layout
        holder.emptyView.setVisibility(View.GONE);
        // 标题位
        holder.titleInfo.setVisibility(View.GONE);
        // 理财宝
        holder.lcbInfo.setVisibility(View.GONE);
        // 左右两列资产
        holder.amountInfo.setVisibility(View.GONE);
        // Every section is hidden first because a recycled view may have shown a different vType.
        // Each branch then re-shows only its own sections, and an unknown vType leaves the row
        // empty.
        holder.emptyAmount.setVisibility(View.GONE);

        TotalAssetsItemVo itemVo = items.get(position);


        // 赋值
        if (1 == itemVo.vType) {
            // Header row: the total amount, the bonus text and the eye toggle.
            holder.llTotalAssets.setVisibility(View.VISIBLE);
            // 隐藏眼睛显示实际与非实际
            holder.eyeCheck.setChecked(itemVo.isShow);
            // Toggling only reports the new state through showAmount. The adapter never changes
            // isShow itself, so the caller must update the items and refresh for the amounts to
            // switch.
            holder.eyeCheck
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton,
                                                     boolean b) {
                            if (null != listener) {
                                listener.showAmount(b);
                            }
                        }
                    });

            // 合计金额
            if (itemVo.totalAssets == -1L) {
                // 如果金额参数为-1
                holder.totalLoading.setVisibility(View.VISIBLE);
                // Returning here skips the stop() at the end of the branch, which leaves the
                // spinner animating; bonusText is not touched on this path.
                holder.totalAssetText.setText("");
                ((AnimationDrawable) holder.totalLoading.getDrawable())
                        .start();
                return convertView;
            } else if (itemVo.totalAssets == -2L) {
                // 如果金额参数为-2 刷新失败!
                holder.totalLoading.setVisibility(View.GONE);
                // A failed total shows "-.--" and falls through to stop the spinner.
                holder.totalAssetText.setText("-.--");
            } else {
                // 显示金额
                holder.totalLoading.setVisibility(View.GONE);
                // isShow chooses between the formatted total and bonus and their masked forms.
                if (itemVo.isShow) {
                    holder.totalAssetText.setText(MoneyFormat
                            .format(itemVo.totalAssets + "") + "");
                    holder.bonusText
                            .setText("昨日收益" + MoneyFormat
                                    .format(itemVo.totalBonus + "") + "元");
                } else {
                    holder.totalAssetText.setText("****");
                    holder.bonusText.setText("昨日收益****元");
                }
            }

            ((AnimationDrawable) holder.totalLoading.getDrawable())
                    .stop();

        } else if (2 == itemVo.vType) {
            // 标题位
            holder.emptyView.setVisibility(View.VISIBLE);
            // Title row: the spacer above it and the title text always show. The add button shows
            // only when isShow is set, and its click goes to onCellClick.
            holder.titleInfo.setVisibility(View.VISIBLE);
            holder.titleName.setText(itemVo.title);
            if (itemVo.isShow) {
                holder.addAccount.setVisibility(View.VISIBLE);
                holder.addAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCellClick(v);
                        }
                    }
                });
            } else {
                holder.addAccount.setVisibility(View.GONE);
            }

        } else if (3 == itemVo.vType) {
            // 左右两列
            holder.amountInfo.setVisibility(View.VISIBLE);
            // Two-column row: each side is bound on its own, and a side whose object
            // ObjectUtil.isEmpty reports as empty is made invisible.
            bindCell(holder.leftLayout, itemVo.left, itemVo.isShow);
            bindCell(holder.rightLayout, itemVo.right, itemVo.isShow);
        } else if (4 == itemVo.vType) { // 理财宝
            // A vType 4 row needs a PersonalAssetsVo in left; otherwise it returns with all
            // sections hidden.
            if (!(itemVo.left instanceof PersonalAssetsVo)) {
                return convertView;
            }
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.lcbInfo.setVisibility(View.VISIBLE);

            PersonalAssetsVo vo = (PersonalAssetsVo) itemVo.left;

            // The tag lets onCellClick recover the PersonalAssetsVo from the clicked view.
            holder.lcbInfo.setTag(vo);
            holder.lcbInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onCellClick(view);
                    }
                }
            });

            // The colour is reset to the neutral one first because only the "2" branch switches to
            // account_orage_text, and a recycled view may still carry it.
            holder.lcbMoney
                    .setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
            // Loading returns early, as in the header row, so the stop() below is skipped and the
            // spinner keeps running.
            if (vo.getKYYE() == -1) { // lcb正在加载金额
                holder.lcbLoading.setVisibility(View.VISIBLE);
                holder.lcbMoney.setTextSize(20);
                holder.lcbMoney.setText("");
                ((AnimationDrawable) holder.lcbLoading.getDrawable())
                        .start();
                return convertView;
            } else if (vo.getKYYE() == -2) { // 金额加载失败
                // Amount values use text size 20 and prompts size 12. Every path from here falls
                // through to the stop() after the branches.
                holder.lcbLoading.setVisibility(View.GONE);
                holder.lcbMoney.setTextSize(20);
                holder.lcbMoney.setText("-.--");
            } else {
                holder.lcbLoading.setVisibility(View.GONE);

                // 一般信息
                if ("0".equals(vo.getCXJG())) {
                    // CXJG "0" shows the amount, masked by isShow; other values show prompts or
                    // "-.--".
                    holder.lcbMoney.setTextSize(20);
                    if (!itemVo.isShow) {
                        holder.lcbMoney.setText("****");
                    } else {
                        holder.lcbMoney.setText(MoneyFormat
                                .format(vo.getKYYE() + ""));
                    }
                } else if ("1".equals(vo.getCXJG())) { // 没有lcb信息
                    holder.lcbMoney.setTextSize(12);
                    holder.lcbMoney.setText("去开通");
                } else if ("2".equals(vo.getCXJG())) {
                    holder.lcbMoney.setTextSize(12);
                    holder.lcbMoney.setTextColor(ContextCompat.getColor(context, R.color.account_orage_text));
                    holder.lcbMoney.setText("查询失败，请刷新");
                } else {
                    holder.lcbMoney.setTextSize(20);
                    holder.lcbMoney.setText("-.--");
                }
            }

            ((AnimationDrawable) holder.lcbLoading.getDrawable())
                    .stop();
        } else if (5 == itemVo.vType) {
            // 空页面
            holder.emptyAmount.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches one row's child views, grouped by section, so findViewById runs only when a view is
     * first inflated; the holder is stored as the row view's tag.
     */
    class ViewHolder {
        LinearLayout llTotalAssets;
        CheckBox eyeCheck;
        TextView totalAssetText;
        TextView bonusText;
        ImageView totalLoading;

        View emptyView;
        RelativeLayout titleInfo;
        TextView titleName;
        ImageView addAccount;

        LinearLayout amountInfo;
        /**
         * The two cell views handed to bindCell for vType 3 rows.
         */
        View leftLayout;
        View rightLayout;

        LinearLayout lcbInfo;
        TextView lcbMoney;
        ImageView lcbLoading;

        TextView emptyAmount;
    }
}
