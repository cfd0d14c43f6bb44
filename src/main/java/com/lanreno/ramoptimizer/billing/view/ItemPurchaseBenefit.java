/*
 * Fills a benefit row from a layout attribute: the first attribute of the ItemPurchaseBenefit
 * styleable picks one of five title and description string pairs. All five share one icon.
 */
package com.lanreno.ramoptimizer.billing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import project.shared.R;

import unnamed.ItemPurchaseBenefitBinding;

public class ItemPurchaseBenefit extends LinearLayout {

    public ItemPurchaseBenefit(Context context, AttributeSet attrs) {
        super(context, attrs);
        ItemPurchaseBenefitBinding binding = ItemPurchaseBenefitBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemPurchaseBenefit);
        if (a != null) {
            String title = "";
            String desc = "";
            // Defaults to 1 when the attribute is absent; any value outside 1 to 5 leaves title
            // and description empty.
            int id = a.getInt(0, 1);
            switch (id) {
                case 1: {
                    title = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_1_title);
                    desc = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_1_desc);
                    break;
                }
                case 2: {
                    title = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_2_title);
                    desc = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_2_desc);
                    break;
                }
                case 3: {
                    title = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_3_title);
                    desc = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_3_desc);
                    break;
                }
                case 4: {
                    title = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_4_title);
                    desc = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_4_desc);
                    break;
                }
                case 5: {
                    title = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_5_title);
                    desc = context.getString(com.lanreno.ramoptimizer.R.string.purchase_benefit_5_desc);
                    break;
                }
            }
            binding.icon.setImageResource(com.lanreno.ramoptimizer.R.drawable.kp);
            binding.title.setText(title);
            binding.description.setText(desc);
            // Recycling returns the TypedArray for reuse, so it must come after the last read.
            a.recycle();
        }
    }
}
