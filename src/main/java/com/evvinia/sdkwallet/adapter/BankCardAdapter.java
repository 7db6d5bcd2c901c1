/*
 * Binds a list of accounts to card-picker rows in a RecyclerView and reports which row the user
 * taps. Bank cards take their icon from BankStyleResolver by bank code and show a masked account
 * number; other account types show the logo and only their label. The tick and the dimming come
 * from each AccountsInfoVo's flags, which the adapter never changes itself, so the caller updates
 * them and notifies the adapter.
 */
package com.evvinia.sdkwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.util.CardNoMasker;
import com.evvinia.sdkwallet.vo.AccountsInfoVo;

import java.util.List;

/**
 * Rows of the card picker: icon, bank name, card type and masked number, a tick on the selected
 * card, and unusable cards dimmed.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.Holder> {

    public interface OnCardSelectedListener {
        void onCardSelected(AccountsInfoVo cardInfo, int pos);
    }

    private final Context context;
    /**
     * Held by reference, so changes the caller makes to this list show once the adapter is
     * notified.
     */
    private final List<AccountsInfoVo> cards;
    private OnCardSelectedListener listener;

    public BankCardAdapter(Context context, List<AccountsInfoVo> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setOnCardSelectedListener(OnCardSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.wallet_item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final AccountsInfoVo card = cards.get(position);
        if (card.getaType() == AccountsInfoVo.TYPE_BANK_CARD) {
            holder.icon.setImageResource(BankStyleResolver.resolve(card.getBankCode()).iconRes);
            // The bank name and label are joined by one space.
            holder.name.setText(card.getBankName() + " " + card.getLable());
            holder.number.setText(CardNoMasker.mask(card.getAccountNo()));
        } else {
            holder.icon.setImageResource(R.drawable.tl_logo);
            holder.name.setText(card.getLable());
            // Cleared because a recycled holder may still show an earlier card's number.
            holder.number.setText("");
        }
        holder.check.setVisibility(card.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Unusable cards drop to 40% opacity but keep their click listener, so the listener
        // decides what a tap on them does.
        holder.itemView.setAlpha(card.isAvailableState() ? 1f : 0.4f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after rows move; NO_POSITION means the row is leaving the list and the tap is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onCardSelected(cards.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView number;
        final View check;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_wallet_card_icon);
            name = v.findViewById(R.id.tv_wallet_card_name);
            number = v.findViewById(R.id.tv_wallet_card_no);
            check = v.findViewById(R.id.iv_wallet_card_check);
        }
    }
}
