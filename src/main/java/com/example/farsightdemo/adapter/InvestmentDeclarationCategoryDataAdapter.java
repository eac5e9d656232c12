/*
 * Binds each investment-declaration entry from the shared parser list to a row showing its
 * description, maximum limit and an editable amount. onCreateViewHolder inflates the row and
 * caches its views in ItemViewHolder. onBindViewHolder fills those views and attaches a fresh
 * TextWatcher that writes user-typed amounts straight back into the same list item. Because the
 * parser is held by reference, the caller reads the edited amounts from its own parser object. The
 * row count follows the list size, and a null list gives zero rows.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.InvestmentDeclarationResponseParser;

public class InvestmentDeclarationCategoryDataAdapter extends RecyclerView.Adapter<InvestmentDeclarationCategoryDataAdapter.ItemViewHolder> {

    /**
     * Shared with the caller, not copied: the watcher changes Amount on items of this object's
     * list.
     */
    InvestmentDeclarationResponseParser mInvestmentDeclarationResponseParser;
    Context context;

    public InvestmentDeclarationCategoryDataAdapter(Context context,InvestmentDeclarationResponseParser mInvestmentDeclarationResponseParser)
    {
        this.mInvestmentDeclarationResponseParser = mInvestmentDeclarationResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        if (mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.size() != 0) {
            itemViewHolder.mtv_category_title.setText(mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.get(position).FieldDescription);
            itemViewHolder.mexemption_limit.setText(String.valueOf(mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.get(position).MaxLimit));
            itemViewHolder.mamount.removeTextChangedListener(itemViewHolder.mWatcher);
            // Amount is shown through String.valueOf, so a stored 1500 appears as "1500.0".
            itemViewHolder.mamount.setText(String.valueOf(mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.get(position).Amount));

            // setText on the line above runs before this watcher is added in the same bind.
            // The watcher from this row's previous bind is removed before that setText.
            itemViewHolder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Only user edits (focused field) update the model
                    if (itemViewHolder.mamount.hasFocus()) {
                        // Empty text skips parsing. Whitespace-only text such as "  " passes this
                        // check, trims to an empty string and is then dropped by the
                        // NumberFormatException catch.
                        if (!itemViewHolder.mamount.getText().toString().equals("")) {

                            try {
                                // The position captured at bind time picks the item; for example,
                                // typing "1200.50" stores 1200.5.
                                mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.get(position).Amount = Double.parseDouble(itemViewHolder.mamount.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                // Partial input such as "." keeps the previously stored Amount.
                            }
                        } else {
                            mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.get(position).Amount = mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.get(position).Amount;
                        }
                    }
                }
            };
            // The holder keeps this reference so the next bind of this row can detach it before
            // setting its text.
            itemViewHolder.mamount.addTextChangedListener(itemViewHolder.mWatcher);
        }
        else
        {
            // Reached when the list is empty; the filled-row path above does not touch this view's
            // visibility.
            itemViewHolder.mno_record_found.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.investment_declaration_row, viewGroup, false);
        ItemViewHolder mitemView = new ItemViewHolder(itemView);
        return mitemView;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is not called for it.
        return mInvestmentDeclarationResponseParser.ListInvestmentDeclaration !=null ? mInvestmentDeclarationResponseParser.ListInvestmentDeclaration.size():0;
    }

    /**
     * Caches the row's views once per inflated row; mWatcher holds the listener attached by the
     * latest bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView mtv_category_title, mexemption_limit, mno_record_found;
        EditText mamount;
        TextWatcher mWatcher;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_category_title = itemView.findViewById(R.id.tv_category_title);
            mexemption_limit = itemView.findViewById(R.id.exemption_limit);
            mamount = itemView.findViewById(R.id.amount);
            mno_record_found = itemView.findViewById(R.id.no_record_found);
        }
    }

}
