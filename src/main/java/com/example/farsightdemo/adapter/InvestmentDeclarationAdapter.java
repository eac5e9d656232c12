/*
 * Lists investment declaration categories from the parser's ListInvestmentDeclarationCategory, one
 * text view per row showing the Category text. Tapping that text starts
 * InvestmentDeclarationActivity and passes the row's CategoryID as the "category_id" extra. The
 * parser is kept by reference and read on every count, bind and click.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.InvestmentDeclarationActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.InvestmentDeclarationResponseParser;

public class InvestmentDeclarationAdapter extends RecyclerView.Adapter<InvestmentDeclarationAdapter.ItemViewHolder>{
    Context	context;
    InvestmentDeclarationResponseParser mInvestmentDeclarationResponseParser;
    InvestmentDeclarationCategoryDataAdapter	mInvestmentDeclarationCategoryDataAdapter;
    public InvestmentDeclarationAdapter(Context context, InvestmentDeclarationResponseParser mInvestmentDeclarationResponseParser) {
        this.mInvestmentDeclarationResponseParser=mInvestmentDeclarationResponseParser;
        this.context=context;
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mcategory;
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mcategory=(TextView)itemView.findViewById(R.id.category);
        }
    }
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int position)
    {
        // The font is loaded from the assets again on every bind.
        itemViewHolder.mcategory.setTypeface( Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mcategory.setText(mInvestmentDeclarationResponseParser.ListInvestmentDeclarationCategory.get(position).Category);
        // The listener sits on the text view, so only taps on the text open the category. Each
        // bind replaces the previous listener, so a recycled row opens its new category, not the
        // old one.
        itemViewHolder.mcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent in = new Intent(context,InvestmentDeclarationActivity.class);
                // The extra's type follows CategoryID's type, so the receiving activity must read
                // "category_id" with that same type.
                in.putExtra("category_id",mInvestmentDeclarationResponseParser.ListInvestmentDeclarationCategory.get(position).CategoryID);
                context.startActivity(in);
            }
        });
    }
    @Override
    public InvestmentDeclarationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType)
    {
        View view = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.investment_declaration_heading, viewGroup, false);
        ItemViewHolder itemViewHolder= new ItemViewHolder(view);
        return itemViewHolder;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound or clickable.
        return (mInvestmentDeclarationResponseParser.ListInvestmentDeclarationCategory != null ? mInvestmentDeclarationResponseParser.ListInvestmentDeclarationCategory.size() : 0);
    }
}
