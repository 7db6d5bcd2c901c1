/*
 * Binds a list of FinanceItem rows into three kinds of list cell: an auto-flipping image carousel
 * (item type 3), a scrolling notice ticker (type 4) and product cards (type 2) whose layout
 * depends on the product type letter. getView reuses each row through a CellHolder. It hides every
 * section first and then shows only the one the item needs, so nothing carries over from a
 * recycled row. Product cards are filled with child views built by createItemView, and carousel
 * images come from createImageView, which reuses ImageViews keyed by image address. Taps go to one
 * OnItemClickListener, and the carousel's touch listener and FlingListener share flingState to
 * tell swipes from taps.
 */
package com.evvinia.sdkwallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.format.AmountFormatter;
import com.evvinia.sdkwallet.image.loader.ImageConfig;
import com.evvinia.sdkwallet.image.loader.ImageLoader2;
import com.evvinia.sdkwallet.image.loader.ImageOptions;
import com.evvinia.sdkwallet.product.FinanceItem;
import com.evvinia.sdkwallet.ui.CustomViewFlipper;
import com.evvinia.sdkwallet.ui.TransTextView;
import com.evvinia.sdkwallet.util.AccountFormatter;
import com.evvinia.sdkwallet.util.DateUtils;
import com.evvinia.sdkwallet.util.NumberUtils;
import com.evvinia.sdkwallet.util.StringUtils;
import com.evvinia.sdkwallet.util.ViewUtils;
import com.evvinia.sdkwallet.vo.FinanceCellVo;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FinanceListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Makes the notice slide-in play only on the first bind of a notice row. notifyDataSetChanged
     * clears it, so the next data refresh plays it once more.
     */
    private boolean animationPlayed = false;

    private List<FinanceItem> items = new ArrayList<FinanceItem>();

    /**
     * Only one listener is held, and a new one replaces the old. Every click handler checks it for
     * null first, so a null listener turns all taps into no-ops.
     */
    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener = null;
    // 0: vertical fling, 1: horizontal fling handled, 2: treated as a tap
    private int flingState = 2;
    /**
     * Lets carousel rebinds reuse ImageViews so an image already loaded is not fetched again. Keys
     * are the image address strings. Because this is a WeakHashMap, an entry can disappear once
     * nothing else holds its key.
     */
    private Map<String, ImageView> imageCache = new WeakHashMap<String, ImageView>();
    public boolean enabled = true;

    /**
     * Holds the findViewById results for one item_finance_list row. It is stored as the row's tag
     * and read back when the row is recycled.
     */
    class CellHolder {
        RelativeLayout root;
        CustomViewFlipper flipper;
        LinearLayout noticeLayout;
        TransTextView noticeText;
        LinearLayout financeInfo;
        LinearLayout financeDetail;
        ImageView titleIcon;
        TextView titleName;
        TextView titleTag;
        RelativeLayout lcbLayout;
        LinearLayout qrsyLayout;
        LinearLayout balanceLayout;
        TextView lcbRecharge;
        TextView lcbBalance;
        TextView lcbOpen;
        ImageView fivePercentIcon;
        ImageView shareHint;
        ImageView linkLeft;
        ImageView linkRight;
        TextView topRate;
        TextView topTag;
        View emptyView;
        FrameLayout fundMarketShow;
    }

    /**
     * Receives every tap from the adapter. Callers tell what was tapped from the view passed in
     * and its tag, which holds a FinanceItem, a FinanceCellVo, or, for type C child cells, the
     * child's index.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v);
    }

    /**
     * The given list is kept by reference, not copied, so the caller can change it and then call
     * notifyDataSetChanged. A null list makes getCount fail.
     */
    public FinanceListAdapter(Context c, List<FinanceItem> items) {
        this.context = c;
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        // Positions serve as ids, so an id does not follow an item when the list changes.
        return position;
    }

    /**
     * Builds a 0.5 dp line, converted to pixels, that separates child cells inside one product
     * card.
     */
    private View createDivider() {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AccountFormatter.dipToPx(context, 0.5f)));
        view.setBackgroundResource(R.color.finance_line);
        return view;
    }

    /**
     * Builds one product cell for item, where i is its index among the siblings shown in the card.
     * The product type decides how the fund name, sale-state badge, text colours, minimum-amount
     * tag and tap handling are set. After that, the period, rate and name are filled for every
     * type. Each call inflates a new view, so a card's cells are rebuilt on every bind.
     */
    private View createItemView(final FinanceItem item, int i) {
        View item_find_list_cell_child;
        TextView tv_body_qrsy;
        TextView tv_qrsy_per;
        TextView tv_body_qrts;
        TextView tv_body_name;
        TextView tv_body_tag;
        TextView tv_fund_name;
        TextView tv_fund_submit;
        ImageView iv_state;
        TextView tv_state;
        View ll_surplus_fund;
        ProgressBar pb_surplus_fund;
        TextView tv_surplus_fund;
        LinearLayout ll_djs_more;
        TextView tv_ygd_tag;

        // Inflating with no parent means the layout root's own layout_ attributes are not applied.
        // The view gets its layout params when the card adds it.
        View v = LayoutInflater.from(context).inflate(R.layout.tl_item_finance_list_cell_for_lc, null);
        item_find_list_cell_child = v.findViewById(R.id.ll_child_item);
        ll_djs_more = v.findViewById(R.id.ll_djs_more);
        tv_ygd_tag = v.findViewById(R.id.tv_ygd_tag);
        tv_body_qrsy = v.findViewById(R.id.tv_body_qrsy);
        tv_qrsy_per = v.findViewById(R.id.tv_qrsy_per);
        tv_body_qrts = v.findViewById(R.id.tv_body_qrts);
        tv_body_name = v.findViewById(R.id.tv_body_name);
        tv_body_tag = v.findViewById(R.id.tv_body_tag);
        iv_state = v.findViewById(R.id.iv_state);
        tv_state = v.findViewById(R.id.tv_state);
        ll_surplus_fund = v.findViewById(R.id.ll_surplus_fund);
        pb_surplus_fund = v.findViewById(R.id.pb_surplus_fund);
        tv_surplus_fund = v.findViewById(R.id.tv_surplus_fund);
        tv_fund_name = v.findViewById(R.id.tv_fund_name);
        tv_fund_submit = v.findViewById(R.id.tv_fund_submit);

        boolean isFundAvailable = this.enabled;

        tv_fund_submit.setVisibility(View.GONE);
        // Type C shows the remaining share for sale state "1" and the sale start date for "2". For
        // "3" and "4" it shows a grey sold-out or fundraising-ended badge.
        if ("C".equalsIgnoreCase(item.getProductType())) {
            tv_fund_name.setVisibility(View.VISIBLE);
            tv_fund_name.setText(item.getFundName());

            if ("1".equals(item.getSaleState())) {
                // A positive total avoids dividing by zero, and requiring total at least remaining
                // keeps the progress from going negative. With total 1000 and remaining 250, the
                // bar stands at 750 of 1000 and the label shows remaining times 100 over total,
                // which is 25 percent left.
                if (item.getTotalAmount() > 0 && item.getTotalAmount() >= item.getRemainingAmount()) {
                    ll_surplus_fund.setVisibility(View.VISIBLE);
                    pb_surplus_fund.setMax((int) (item.getTotalAmount()));
                    pb_surplus_fund.setProgress((int) (item.getTotalAmount() - item.getRemainingAmount()));
                    tv_surplus_fund.setText("剩余" + item.getRemainingAmount() * 100 / item.getTotalAmount() + "%");
                }
            } else if ("2".equals(item.getSaleState())) {
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_colour);
                // The start date is read by its length: 8 characters are parsed with
                // DateUtils.FORMAT_SHORT and 14 with FORMAT_LONG, then shown as month.day. An
                // empty value, or one of any other length, falls back to a dash placeholder.
                if (!StringUtils.isEmpty(item.getSaleStartDate())) {
                    if (item.getSaleStartDate().length() == 8) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_SHORT, "MM.dd", item.getSaleStartDate()) + "开售");
                    } else if (item.getSaleStartDate().length() == 14) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_LONG, "MM.dd", item.getSaleStartDate()) + "开售");
                    } else {
                        tv_state.setText("--开售");
                    }
                } else {
                    tv_state.setText("--开售");
                }

            } else if ("3".equals(item.getSaleState())) {
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_gray);
                tv_state.setText("已  售  罄");
            } else if ("4".equals(item.getSaleState())) {
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_gray);
                tv_state.setText("募集已结束");
            }

            // States other than "1" and "2" grey out every text with the hint colour. On-sale and
            // upcoming products get the normal colours, with the rate in red.
            if (!"1".equals(item.getSaleState()) && !"2".equals(item.getSaleState())) {
                tv_fund_name.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_body_qrsy.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_qrsy_per.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_body_name.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_body_tag.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_state.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
            } else {
                tv_fund_name.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                tv_body_qrsy.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_qrsy_per.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_body_name.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                tv_body_tag.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                tv_state.setTextColor(ContextCompat.getColor(context, R.color.tl_notice_text_color));
            }

            // For type C the tapped view carries the child's index as an Integer tag, not the
            // FinanceItem that the other types attach.
            item_find_list_cell_child.setTag(i);
            item_find_list_cell_child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v);

                    }
                }
            });
        } else if ("I".equalsIgnoreCase(item.getProductType())) {

            // The submit label depends on whether the item has already been submitted.
            if (item.isSubmitted()) {
                tv_fund_submit.setText(context.getString(R.string.tl_finance_qs_unsubmit));
            } else {
                tv_fund_submit.setText(context.getString(R.string.tl_finance_qs_submit));
            }

            tv_fund_name.setVisibility(View.VISIBLE);
            tv_fund_name.setText(item.getFundName());

            if ("1".equals(item.getSaleState())) {
                ll_surplus_fund.setVisibility(View.GONE);
            } else if ("00".equals(item.getSaleState())) {
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_colour);
                // Follows the same length rule for dates as type C, but with month and day in
                // Chinese form and the action text on a second line.
                if (!StringUtils.isEmpty(item.getReserveStartDate())) {
                    if (item.getReserveStartDate().length() == 8) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_SHORT, "MM月dd日", item.getReserveStartDate()) + "\n开始预约");
                    } else if (item.getReserveStartDate().length() == 14) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_LONG, "MM月dd日", item.getReserveStartDate()) + "\n开始预约");
                    } else {
                        tv_state.setText("--预约");
                    }
                } else {
                    tv_state.setText("--预约");
                }

            } else if ("01".equals(item.getSaleState())) {
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_colour);
                if (!StringUtils.isEmpty(item.getSaleStartDate())) {
                    if (item.getSaleStartDate().length() == 8) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_SHORT, "MM月dd日", item.getSaleStartDate()) + "\n开始认购");
                    } else if (item.getSaleStartDate().length() == 14) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_LONG, "MM月dd日", item.getSaleStartDate()) + "\n开始认购");
                    } else {
                        tv_state.setText("--开售");
                    }
                } else {
                    tv_state.setText("--开售");
                }

            } else if ("02".equals(item.getSaleState())) {
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_colour);
                if (!StringUtils.isEmpty(item.getSaleStartDate())) {
                    if (item.getSaleStartDate().length() == 8) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_SHORT, "MM月dd日", item.getSaleStartDate()) + "\n开始申购");
                    } else if (item.getSaleStartDate().length() == 14) {
                        tv_state.setText(DateUtils.convert(DateUtils.FORMAT_LONG, "MM月dd日", item.getSaleStartDate()) + "\n开始申购");
                    } else {
                        tv_state.setText("--开售");
                    }
                } else {
                    tv_state.setText("--开售");
                }

            } else if ("3".equals(item.getSaleState())) {
                tv_fund_submit.setVisibility(View.VISIBLE);
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_gray);
                tv_state.setText("已  关  闭");
            } else if ("06".equals(item.getSaleState())) {
                tv_fund_submit.setVisibility(View.VISIBLE);
                iv_state.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.VISIBLE);

                iv_state.setImageResource(R.drawable.tl_hlc_pic_gray);
                tv_state.setText("募集已结束");
            }

            // Only states "03", "04" and "05" get the normal colours with a red rate. Every other
            // state, including the ones that show a badge above, is greyed out.
            if (!"03".equals(item.getSaleState()) && !"04".equals(item.getSaleState()) && !"05".equals(item.getSaleState())) {
                tv_fund_name.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_body_qrsy.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_qrsy_per.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_body_name.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_body_tag.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                tv_state.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
            } else {
                tv_fund_name.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                tv_body_qrsy.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_qrsy_per.setTextColor(ContextCompat.getColor(context, R.color.red));
                tv_body_name.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                tv_body_tag.setTextColor(ContextCompat.getColor(context, R.color.ime_text_color));
                tv_state.setTextColor(ContextCompat.getColor(context, R.color.tl_notice_text_color));
            }

            tv_fund_submit.setVisibility(View.GONE);

            // The item is put on the tag when the tap happens, so the listener can read the tapped
            // child's FinanceItem from the view.
            item_find_list_cell_child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //将item添加至view，方便获取item
                        v.setTag(item);
                        listener.onItemClick(v);

                    }
                }
            });

            tv_fund_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //将item添加至view，方便获取item
                        v.setTag(item);
                        listener.onItemClick(v);
                    }
                }
            });

            // Picks the unit for the minimum-amount label. The divisors treat the value as
            // hundredths of a yuan and truncate the result. For example, 50000 gives 500元, 500000
            // gives 5千元, and 2500000 gives 2万元, dropping the half.
            if (item.getMinAmount() < 100 * 1000) {
                tv_body_tag.setText(((int) (item.getMinAmount() / 100L)) + "元起售");
            } else if (item.getMinAmount() < 1000 * 1000) {
                tv_body_tag.setText(((int) (item.getMinAmount() / (100 * 1000L))) + "千元起售");
            } else if (item.getMinAmount() >= 1000 * 1000) {
                tv_body_tag.setText(((int) (item.getMinAmount() / (1000 * 1000L))) + "万元起售");
            }
        } else {
            tv_body_tag.setText(item.getSummary() + "  " + item.getSummaryExtra());
        }

        // For E, H and L this replaces any click handler set above with one that tags the item.
        // Here E is matched ignoring case, while H and L are matched only in upper case.
        if ("E".equalsIgnoreCase(item.getProductType())
                || "H".equals(item.getProductType())
                || "L".equals(item.getProductType()))
        {
            tv_fund_name.setVisibility(View.VISIBLE);
            tv_fund_name.setText(item.getFundName());
            item_find_list_cell_child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //将item添加至view，方便获取item
                        v.setTag(item);
                        listener.onItemClick(v);
                    }
                }
            });
        }

        tv_body_qrts.setText(item.getPeriodText());

        // E, H and L show the rate as a whole number rounded half up, followed by 万. Every other
        // type shows two decimals followed by %, so a rate of 3.456 reads 3.46%.
        if ("E".equalsIgnoreCase(item.getProductType())
                || "H".equalsIgnoreCase(item.getProductType())
                || "L".equalsIgnoreCase(item.getProductType()))
        {
            tv_ygd_tag.setVisibility(View.GONE);
            tv_body_qrsy.setText(NumberUtils.format(item.getRate(), "0", 0, RoundingMode.HALF_UP)); //保留0位小数
            tv_qrsy_per.setText("万");
        } else {
            tv_ygd_tag.setVisibility(View.GONE);
            tv_body_qrsy.setText(NumberUtils.format(item.getRate(), "0.00", 2, RoundingMode.HALF_UP)); //保留2位小数
            tv_qrsy_per.setText("%");
        }

        tv_body_name.setText(item.getProductName());

        if ("I".equalsIgnoreCase(item.getProductType())) {
            tv_body_name.setText((item.getTermDays() + "天"));
        }

        if (i > 2) {
            ll_djs_more.setVisibility(View.VISIBLE);
            ll_djs_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //将item添加至view，方便获取item
                        v.setTag(item);
                        listener.onItemClick(v);
                    }
                }
            });
        }
        return v;
    }

    /**
     * Returns the ImageView for one carousel image, reusing the cached view for the same address.
     * A reused view is first detached from its old parent, because a view that already has a
     * parent cannot be added to another group. It is also retagged with the current cell so taps
     * report current data. A new view loads its image through ImageLoader2 with displayOptions, or
     * shows a loading picture when the address is empty, and is then cached under that address.
     */
    private ImageView createImageView(FinanceCellVo vo) {
        String key = vo.TPDZ;

        if (imageCache.get(key) != null) {
            if (imageCache.get(key).getParent() != null && imageCache.get(key).getParent() instanceof ViewGroup)
                ((ViewGroup) imageCache.get(key).getParent()).removeView(imageCache.get(key));

            imageCache.get(key).setTag(vo);
            return imageCache.get(key);
        }

        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setTag(vo);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        if (StringUtils.isEmpty(vo.TPDZ))
            view.setImageResource(R.drawable.picture_loading);
        else
            ImageLoader2.getInstance().displayImage(vo.TPDZ, view, displayOptions);

        // The tap passes the ImageView itself, whose tag is the FinanceCellVo.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });
        imageCache.put(key, view);

        return view;
    }

    /**
     * Fills the shared card header. The icon and title come from FinanceItem's lookups by product
     * type. The title badge is shown, in white on its badge background, only when the item has tag
     * text.
     */
    private void bindCell(CellHolder holder, FinanceItem item) {
        holder.financeInfo.setVisibility(View.VISIBLE);
        holder.titleIcon.setImageResource(FinanceItem.getTypeIcon(item.getProductType()));
        holder.titleName.setText(FinanceItem.getTypeTitle(item.getProductType()));
        if (StringUtils.isEmpty(item.getTitleTag())) {
            holder.titleTag.setVisibility(View.GONE);
        } else {
            holder.titleTag.setVisibility(View.VISIBLE);
            holder.titleTag.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.titleTag.setBackgroundResource(R.drawable.hlc_tag_xlbnm);
            holder.titleTag.setText(item.getTitleTag());
        }
    }


    /**
     * Field initialisers run at construction, so these options are ready before any
     * createImageView call even though they are declared after it. Images are cached in memory and
     * on disk and decoded as RGB_565, which uses two bytes per pixel instead of four.
     */
    ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).scaleType(ImageConfig.ScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).considerExif(true).build();

    /**
     * Rebinds one row. After the holder is fetched or built, every section is hidden, and then
     * only the section for the item type is shown, so a recycled row keeps nothing from its
     * previous item. Item types other than 2, 3 and 4 leave every section hidden.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        if (convertView == null) {
            holder = new CellHolder();
            convertView = inflater.inflate(R.layout.item_finance_list, null);
            holder.root = convertView.findViewById(R.id.rl_vf_layout);
            holder.flipper = convertView.findViewById(R.id.vf_a);
            holder.noticeLayout = convertView.findViewById(R.id.ll_notice);
            holder.noticeText = convertView.findViewById(R.id.ttv_notice_info);
            holder.financeInfo = convertView.findViewById(R.id.ll_finance_info);
            holder.titleIcon = convertView.findViewById(R.id.iv_title_icon);
            holder.titleName = convertView.findViewById(R.id.tv_title_name);
            holder.titleTag = convertView.findViewById(R.id.tv_title_tag);
            holder.lcbLayout = convertView.findViewById(R.id.rl_lcb);
            holder.topRate = convertView.findViewById(R.id.tv_top_rate);
            holder.topTag = convertView.findViewById(R.id.tv_top_tag);
            holder.financeDetail = convertView.findViewById(R.id.ll_finance_detail);
            holder.fivePercentIcon = convertView.findViewById(R.id.iv_five_percent);
            holder.shareHint = convertView.findViewById(R.id.iv_share_hint);
            holder.qrsyLayout = convertView.findViewById(R.id.ll_qrsy);
            holder.lcbRecharge = convertView.findViewById(R.id.tv_lcb_recharge);
            holder.lcbBalance = convertView.findViewById(R.id.tv_lcb_blance);
            holder.lcbOpen = convertView.findViewById(R.id.tv_lcb_open);
            holder.linkLeft = convertView.findViewById(R.id.iv_link_left);
            holder.linkRight = convertView.findViewById(R.id.iv_link_right);
            holder.balanceLayout = convertView.findViewById(R.id.ll_banence);
            holder.emptyView = convertView.findViewById(R.id.v_empty);
            holder.fundMarketShow = convertView.findViewById(R.id.img_fund_market_show);

            convertView.setTag(holder);
        } else {
            holder = (CellHolder) convertView.getTag();
        }
        holder.fundMarketShow.setVisibility(View.GONE);
        holder.root.setVisibility(View.GONE);
        holder.noticeLayout.setVisibility(View.GONE);
        holder.financeInfo.setVisibility(View.GONE);
        holder.financeDetail.setVisibility(View.GONE);
        holder.lcbLayout.setVisibility(View.GONE);

        // The spacer above a row is hidden only for the first row. Notice rows and an F card at
        // the top override this further down.
        if (position == 0) {
            holder.emptyView.setVisibility(View.GONE);
        } else
            holder.emptyView.setVisibility(View.VISIBLE);

        final FinanceItem item = items.get(position);
        // Type 3 is an image carousel: the flipper is emptied and then refilled with one image per
        // cell.
        if (3 == item.getItemType()) {
            holder.root.setVisibility(View.VISIBLE);
            holder.flipper.removeAllViews();

            List<FinanceCellVo> list = item.getCells();

            for (int i = 0; i < list.size(); i++) {
                FinanceCellVo vo = list.get(i);
                // removeAllViews has just detached every child, so a cached view is found inside
                // this flipper only when an earlier cell in the same list used the same address.
                // Removing it from the cache makes createImageView build a second view. Otherwise
                // createImageView would pull the first view out of the flipper and the two cells
                // would end up sharing one view.
                ImageView cached = imageCache.get(vo.TPDZ);
                if (cached != null && cached.getParent() == holder.flipper)
                    imageCache.remove(vo.TPDZ);
                ImageView imageView = createImageView(vo);

                holder.flipper.addView(imageView);
            }

            // Automatic flipping runs only with two or more images; a single image stays still.
            if (list.size() > 1)
                holder.flipper.startFlipping();
            else
                holder.flipper.stopFlipping();

            holder.flipper.requestFocus();
            holder.flipper.requestFocusFromTouch();
            // A new detector is made on each bind, tied to this row's flipper, and the touch
            // listener below replaces the previous one.
            final GestureDetector gestureDetector = new GestureDetector(context, new FlingListener(holder.flipper));

            // flingState is reset to 2 for every event, and the detector may change it. On
            // release, a vertical fling sets 0 and a handled horizontal swipe sets 1. Only if it
            // is still 2 at ACTION_UP is the release treated as a tap on the current image. A
            // vertical fling returns false so the event is left unconsumed; every other event is
            // consumed.
            holder.flipper.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    flingState = 2;
                    gestureDetector.onTouchEvent(event);

                    if (flingState == 2 && listener != null
                            && event.getAction() == MotionEvent.ACTION_UP)
                        listener.onItemClick(((CustomViewFlipper) v).getCurrentView());

                    if (flingState == 0)
                        return false;
                    else
                        return true;
                }
            });
        } else if (4 == item.getItemType()) {
            // Type 4 is a notice ticker, and it never shows the spacer.
            holder.emptyView.setVisibility(View.GONE);
            holder.noticeLayout.setVisibility(View.VISIBLE);
            List<FinanceCellVo> list = item.getCells();

            // Titles come from each cell's TSWA in cell order, so the ticker's currentIndex lines
            // up with getCells.
            List<String> titles = new ArrayList<>();
            for (FinanceCellVo financeCellVo : list) {
                titles.add(financeCellVo.TSWA);
            }

            // Titles are replaced and the ticker restarted only when the count, the titles or
            // their order has changed. This way, rebinding the same row while scrolling does not send
            // it back to the first notice.
            if (holder.noticeText.texts == null || holder.noticeText.texts.size() != titles.size() || !(holder.noticeText.texts.equals(titles))) {
                holder.noticeText.setTexts(titles);
                holder.noticeText.restart();
            }
            // A new click listener is set on every bind, so it always refers to this row's current
            // item.
            holder.noticeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //将item添加至view，方便获取item
                        TransTextView view = (TransTextView) v;
                        // Tags the view with the notice currently on screen, found by using the
                        // ticker's currentIndex in the cell list.
                        v.setTag(item.getCells().get(view.currentIndex));
                        listener.onItemClick(v);
                    }
                }
            });

            // The notice bar slides down from 30 dp above its place over one second. Later binds
            // skip this until notifyDataSetChanged clears the flag.
            if (!animationPlayed) {
                animationPlayed = true;

                TranslateAnimation animation = new TranslateAnimation(0, 0, -ViewUtils.dpToPx(context, 30), 0);
                animation.setDuration(1000);
                holder.noticeLayout.setAnimation(animation);
                animation.start();
            }
        } else if (2 == item.getItemType()) {
            // Type 2 is a product card. B and G show the item itself as the only cell, with index
            // 0, while C, I, L and H list the item's children.
            if ("B".equalsIgnoreCase(item.getProductType())) {
                bindCell(holder, item);
                holder.financeDetail.setVisibility(View.VISIBLE);
                holder.financeDetail.removeAllViews();
                holder.financeDetail.addView(createItemView(item, 0));
            } else if ("C".equalsIgnoreCase(item.getProductType())) {
                bindCell(holder, item);
                holder.financeDetail.setVisibility(View.VISIBLE);
                holder.financeDetail.removeAllViews();
                // At most three children are shown, with a divider before every cell except the
                // first, so five children give three cells and two dividers. A null or empty child
                // list leaves the card body empty.
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    int len = item.getChildren().size() <= 3 ? item.getChildren().size() : 3;
                    for (int i = 0; i < len; i++) {
                        if (i > 0)
                            holder.financeDetail.addView(createDivider());
                        holder.financeDetail.addView(createItemView((FinanceItem) item.getChildren().get(i), i));
                    }
                }

            } else if ("I".equalsIgnoreCase(item.getProductType())) {
                bindCell(holder, item);
                holder.financeDetail.setVisibility(View.VISIBLE);
                holder.financeDetail.removeAllViews();
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    int len = item.getChildren().size() <= 3 ? item.getChildren().size() : 3;
                    for (int i = 0; i < len; i++) {
                        if (i > 0)
                            holder.financeDetail.addView(createDivider());
                        holder.financeDetail.addView(createItemView((FinanceItem) item.getChildren().get(i), i));
                    }
                }
            } else if ("L".equalsIgnoreCase(item.getProductType())) {
                bindCell(holder, item);
                holder.financeDetail.setVisibility(View.VISIBLE);
                holder.financeDetail.removeAllViews();
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    int len = item.getChildren().size() <= 3 ? item.getChildren().size() : 3;
                    for (int i = 0; i < len; i++) {
                        if (i > 0)
                            holder.financeDetail.addView(createDivider());
                        holder.financeDetail.addView(createItemView((FinanceItem) item.getChildren().get(i), i));
                    }
                }

            } else if ("F".equalsIgnoreCase(item.getProductType())) {
                // Type F is the account card, and at the first position it keeps the spacer,
                // unlike other rows.
                if (position == 0)
                    holder.emptyView.setVisibility(View.VISIBLE);

                holder.lcbLayout.setVisibility(View.VISIBLE);
                holder.topTag.setText(item.getSummary());

                // 是否已开户
                if (item.isAccountOpened()) {
                    // With an account open, the open button is hidden and the balance is shown,
                    // with a 35 dp rate block and 13 sp rate text. Without an account, the card
                    // switches to a 70 dp block, 30 sp text and an open button.
                    holder.lcbOpen.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);
                    holder.qrsyLayout.setMinimumHeight(AccountFormatter.dipToPx(context, 35f));
                    holder.topRate.setTextSize(13);
                    // 充值按钮
                    holder.lcbRecharge.setTag(item);
                    holder.lcbRecharge.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v);
                            }
                        }
                    });
                    // 当前余额
                    holder.lcbBalance.setText(AmountFormatter.format("" + item.getBalance()));
                    // The recharge button is hidden when the account state is "4" or recharge is
                    // disabled for the item.
                    if (item.getAccountState().equals("4") || item.isRechargeDisabled()) {
                        holder.lcbRecharge.setVisibility(android.view.View.GONE);
                    } else {
                        holder.lcbRecharge.setVisibility(android.view.View.VISIBLE);
                    }

                } else {
                    holder.lcbRecharge.setVisibility(android.view.View.GONE);
                    holder.lcbOpen.setVisibility(View.VISIBLE);
                    holder.balanceLayout.setVisibility(View.GONE);
                    holder.qrsyLayout.setMinimumHeight(AccountFormatter.dipToPx(context, 70f));
                    holder.topRate.setTextSize(30);
                    // The button carries the item as its tag before any tap, so the listener can
                    // read the item from the view.
                    holder.lcbOpen.setTag(item);
                    holder.lcbOpen.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v);
                            }
                        }
                    });
                }

                // The top rate always shows two decimals rounded half up, whatever the account
                // state.
                holder.topRate.setText(NumberUtils.format(item.getRate(), "0.00", 2, RoundingMode.HALF_UP)); //保留2位小数

                // Share type "0" hides the share banner and its links. Types "1" to "3" each pick
                // a banner image, and only "3" shows the five percent icon.
                if ("0".equals(item.getShareType())) {
                    holder.fivePercentIcon.setVisibility(View.INVISIBLE);
                    holder.linkLeft.setVisibility(View.GONE);
                    holder.linkRight.setVisibility(View.GONE);
                    holder.shareHint.setVisibility(View.GONE);
                } else {
                    holder.linkLeft.setVisibility(View.VISIBLE);
                    holder.linkRight.setVisibility(View.VISIBLE);
                    holder.shareHint.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getShareType())) {
                        holder.shareHint.setImageResource(R.drawable.hlc_share_banner01);
                        holder.fivePercentIcon.setVisibility(android.view.View.INVISIBLE);
                    } else if ("2".equals(item.getShareType())) {
                        holder.shareHint.setImageResource(R.drawable.hlc_share_banner02);
                        holder.fivePercentIcon.setVisibility(android.view.View.INVISIBLE);
                    } else if ("3".equals(item.getShareType())) {
                        holder.shareHint.setImageResource(R.drawable.hlc_share_banner03);
                        holder.fivePercentIcon.setVisibility(android.view.View.VISIBLE);
                    }
                }

                // The banner tap reports the view tagged with the item, and it is wired even when
                // the banner is hidden.
                holder.shareHint.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            v.setTag(item);
                            listener.onItemClick(v);
                        }
                    }
                });
            } else if ("G".equalsIgnoreCase(item.getProductType())) {
                bindCell(holder, item);
                holder.financeDetail.setVisibility(View.VISIBLE);
                holder.financeDetail.removeAllViews();
                holder.financeDetail.addView(createItemView(item, 0));
            } else if ("H".equalsIgnoreCase(item.getProductType())) {
                bindCell(holder, item);
                holder.financeDetail.setVisibility(View.VISIBLE);
                holder.financeDetail.removeAllViews();
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    int len = item.getChildren().size() <= 3 ? item.getChildren().size() : 3;
                    for (int i = 0; i < len; i++) {
                        if (i > 0)
                            holder.financeDetail.addView(createDivider());
                        holder.financeDetail.addView(createItemView((FinanceItem) item.getChildren().get(i), i));
                    }
                }
            } else if ("M".equalsIgnoreCase(item.getProductType())) {
                // Type M shows only the fund market image, in place of the header and body.
                holder.financeInfo.setVisibility(View.GONE);
                holder.financeDetail.setVisibility(View.GONE);
                holder.fundMarketShow.setVisibility(View.VISIBLE);
            } else {
                // Any other product type gets only the header.
                bindCell(holder, item);
            }
        }

        return convertView;
    }

    /**
     * Clears the animation flag so the next bind of a notice row plays the slide-in again.
     */
    @Override
    public void notifyDataSetChanged() {
        animationPlayed = false;
        super.notifyDataSetChanged();
    }

    /**
     * Turns horizontal flings on the carousel into manual page changes. It also records in
     * flingState how the gesture ended, for the touch listener to read on release.
     */
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * These thresholds are in pixels and pixels per second, the units GestureDetector reports.
         */
        private int swipeMinDistance = 80;
        private int swipeMinVelocity = 150;
        private ViewFlipper flipper;

        public FlingListener(ViewFlipper flipper) {
            this.flipper = flipper;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Log.i("onFling", "e1.getX()=" + e1.getX() + "\ne2.getX()=" + e2.getX());
            // A fling that is faster vertically than horizontally belongs to list scrolling. State
            // 0 tells the touch listener to leave the event unconsumed.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                flingState = 0;
                return false;
            }

            // A leftward swipe needs the finger to end more than 80 px left of where it started,
            // with a horizontal speed over 150. For example, moving from x 300 to x 180 covers 120
            // px and shows the next image.
            if (e1.getX() - e2.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity) {

                // Flipping is paused while the animations are swapped and the page changes, then
                // resumed. With a single image nothing moves, but the swipe still counts as
                // handled.
                if (flipper.getChildCount() > 1) {
                    flipper.stopFlipping();
                    flipper.setInAnimation(context, R.anim.anim_view_flipper_left_ain);
                    flipper.setOutAnimation(context, R.anim.anim_view_flipper_left_aout);
                    flipper.showNext();
                    flipper.startFlipping();
                }
            } else if (e2.getX() - e1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity) {

                if (flipper.getChildCount() > 1) {
                    flipper.stopFlipping();
                    flipper.setInAnimation(context, R.anim.anim_view_flipper_right_ain);
                    flipper.setOutAnimation(context, R.anim.anim_view_flipper_right_aout);
                    flipper.showPrevious();
                    flipper.startFlipping();
                }
            } else {
                // A fling that is too short or too slow to count as a swipe keeps state 2, so the
                // touch listener treats the release as a tap.
                flingState = 2;
                return true;
            }

            // A recognised horizontal swipe is marked as handled so that no tap is reported for
            // it.
            flingState = 1;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }
}
