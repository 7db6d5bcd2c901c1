/*
 * Shows a list of EnterEntity items as rows, each with an icon, a main title and an optional
 * secondary title, and reports row clicks to a callback. replaceData fills the adapter's own list.
 * The sign-based setters change stored entities in place and then refresh the list. The size and
 * shape setters store values in fields that ViewHolder.bindData reads on every bind, and a zero
 * value leaves that setting untouched. An image loads from imgUrl when one is present, with imgId
 * as placeholder, failure image and fallback; otherwise it loads from imgId alone.
 */
package cn.selrizo.commonlibrary.widget.viewenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class EnterAdapter extends RecyclerView.Adapter {

    public interface OnClickCallback {
        void onClick(View v, EnterEntity entity);
    }

    private List<EnterEntity> mEntities;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean mIsCircle;
    /**
     * mIconSize gives a square icon, while mIconWidth and mIconHeight give a rectangle; 0 means
     * unset.
     */
    private float mIconSize, mIconWidth, mIconHeight;

    /**
     * Fixed row size in pixels, applied only when both values are nonzero.
     */
    private int mWidth, mHeight;

    private float mSecondaryTextSize;

    private OnClickCallback mCallback;

    public EnterAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mEntities = new ArrayList<>();
        mIsCircle = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.view_default_enter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Content and click listener are both reset on every bind, because RecyclerView reuses
        // holders across positions.
        vh.bindData(mEntities.get(position));
        vh.registerListener(mEntities.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null rather than failing.
        return mEntities == null ? 0 : mEntities.size();
    }

    /**
     * Copies entries into the adapter's own list, so later changes to the caller's list don't
     * show. A null argument leaves the adapter empty.
     */
    public void replaceData(List<EnterEntity> entities) {
        mEntities.clear();
        if (entities != null) {
            mEntities.addAll(entities);
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getDataSize() <= 0;
    }

    public int getDataSize() {
        return mEntities.size();
    }

    public void setIsCircle(boolean isCircle) {
        this.mIsCircle = isCircle;
    }

    /**
     * Neither icon-size setter notifies, so the new size applies only to rows bound afterwards.
     */
    public void setIconSize(float size) {
        this.mIconSize = size;
    }

    public void setIconSize(float width, float height) {
        this.mIconWidth = width;
        this.mIconHeight = height;
    }


    public void setEnterItemSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        notifyDataSetChanged();
    }

    /**
     * Finds the first stored entity with the same sign and copies every field into it, keeping the
     * stored object. If no sign matches, nothing changes and no refresh is sent.
     */
    public void setItem(EnterEntity entity) {
        for (EnterEntity entity1 : mEntities) {
            if (entity.sign == entity1.sign) {
                EnterEntity.copy(entity, entity1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Only the first entity with a matching sign is updated.
     */
    public void setTitle(int sign, String title) {
        for (EnterEntity entity : mEntities) {
            if (entity.sign == sign) {
                entity.title = title;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setSecondaryTextSize(float secondaryTextSize) {
        this.mSecondaryTextSize = secondaryTextSize;
        notifyDataSetChanged();
    }

    public void setSecondaryTitle(int sign, String title) {
        for (EnterEntity entity : mEntities) {
            if (entity.sign == sign) {
                entity.secondaryTitle = title;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setCallback(OnClickCallback callback) {
        this.mCallback = callback;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cmSimpleDraweeView)
        SimpleDraweeView cmSimpleDraweeView;
        @BindView(R.id.cmTvMainTitle)
        TextView cmTvMainTitle;
        @BindView(R.id.cmTvSecondary)
        TextView cmTvSecondary;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final EnterEntity entity) {
            // Both dimensions must be nonzero, so setting just one of them has no effect.
            if (mWidth != 0 && mHeight != 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.width = mWidth;
                params.height = mHeight;
                itemView.setLayoutParams(params);
            }

            if (mIconSize != 0.0F) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mIconSize, (int) mIconSize);
                cmSimpleDraweeView.setLayoutParams(params);
            }

            // This runs after the square size, so it wins when both are set. For example, size 48
            // with width 60 and height 30 gives 60x30. The float-to-int cast truncates, so 48.7
            // becomes 48.
            if (mIconWidth != 0.0F && mIconHeight != 0.0F) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mIconWidth, (int) mIconHeight);
                cmSimpleDraweeView.setLayoutParams(params);
            }

            if (!TextUtils.isEmpty(entity.title)) {
                cmTvMainTitle.setText(entity.title);
            } else {
                // The text is cleared explicitly so that a reused row doesn't keep the previous
                // item's title.
                cmTvMainTitle.setText("");
            }

            // A zero size leaves whatever text size the view already has.
            if (mSecondaryTextSize != 0.0F) {
                cmTvSecondary.setTextSize(mSecondaryTextSize);
            }
            // The view is hidden first on every bind, so a reused row doesn't keep showing an
            // earlier secondary title. INVISIBLE keeps its space in the layout.
            cmTvSecondary.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(entity.secondaryTitle)) {
                cmTvSecondary.setText(entity.secondaryTitle);
                cmTvSecondary.setVisibility(View.VISIBLE);
            }

            // A URL takes priority, and imgId is passed along as its placeholder and fallback.
            if (!TextUtils.isEmpty(entity.imgUrl)) {
                loadNetImg(entity.imgId, entity.imgUrl);
            } else {
                loadLocalImg(entity.imgId);
            }
        }

        public void registerListener(final EnterEntity entity) {
            // The listener captures this bind's entity but reads mCallback at click time, so a
            // later setCallback still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onClick(v, entity);
                    }
                }
            });
        }

        private void loadNetImg(@DrawableRes final int defaultImg, String imgUrl) {
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }

            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(imgUrl)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            loadLocalImg(defaultImg);
                        }
                    })
                    .setOldController(cmSimpleDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();

            // The hierarchy carrying the placeholder and rounding is set before the controller, so
            // the placeholder shows while the URL loads.
            handlerCircle(defaultImg);

            cmSimpleDraweeView.setController(draweeController);
        }

        private void loadLocalImg(@DrawableRes int defaultImg) {
            // 0 means there is no resource, so the view is cleared.
            if (defaultImg == 0) {
                handlerCircle(0);
                cmSimpleDraweeView.setController(null);
                return;
            }

            handlerCircle(defaultImg);

            FrescoUtil.loadResImage(cmSimpleDraweeView, defaultImg);
        }

        /**
         * Builds a new hierarchy on each call, with placeholder and failure images stretched by
         * FIT_XY. A 0 id leaves both images unset, and mIsCircle crops the image to a circle.
         */
        private void handlerCircle(@DrawableRes int defaultImg) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);

            if (defaultImg != 0) {
                builder.setPlaceholderImage(defaultImg);
                builder.setFailureImage(defaultImg);
            }

            if (mIsCircle) {
                RoundingParams roundingParams = RoundingParams.asCircle();
                builder.setRoundingParams(roundingParams);
            }

            GenericDraweeHierarchy hierarchy = builder.build();

            cmSimpleDraweeView.setHierarchy(hierarchy);
        }
    }
}
