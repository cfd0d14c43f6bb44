/*
 * Inflates a benefit row into this LinearLayout and fills its icon, title and description
 * according to an integer read from the ItemPurchaseBenefit styleable. The values 1 to 5 each
 * choose a fixed set of resources. Any other value keeps the default q4 icon and leaves both texts
 * empty.
 */
package com.lanreno.ramoptimizer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanreno.ramoptimizer.R;

public class IAPPremiumOffer extends LinearLayout {

    /**
     * Only read inside the constructor to choose the content.
     */
    private int benefitType;

    public IAPPremiumOffer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.dy, this, true);

        // The styleable comes from project.Ck79.R rather than the app's own R. Attribute index 0
        // is read as the benefit type.
        TypedArray a = context.obtainStyledAttributes(attributeSet, project.Ck79.R.styleable.ItemPurchaseBenefit);
        if (null != a) {
            // Defaults to 1 when the attribute is absent, which gives the automatic-cleaning
            // content with the q4 icon.
            this.benefitType = a.getInt(0, 1);

            int benefitIcon = R.drawable.q4;
            String benefitTitle = "", benefitDesc = "";
            switch (benefitType) {
                case 4:
                    benefitIcon = R.drawable.q8;
                    benefitTitle = context.getString(R.string.purchase_remove_ads);
                    benefitDesc = context.getString(R.string.premium_remove_ads_content);
                    break;
                // Case 1 keeps the default q4 icon and sets only the texts.
                case 1:
                    benefitTitle = context.getString(R.string.purchase_automatic_cleaning);
                    benefitDesc = context.getString(R.string.premium_automatic_cleaning_content);
                    break;
                case 3:
                    benefitIcon = R.drawable.q5;
                    benefitTitle = context.getString(R.string.title_cloud_transfer);
                    benefitDesc = context.getString(R.string.premium_cloud_transfer_content);
                    break;
                case 5:
                    benefitIcon = R.drawable.q6;
                    benefitTitle = context.getString(R.string.purchase_multi_device);
                    benefitDesc = context.getString(R.string.premium_multi_device_content);
                    break;

                case 2:
                    benefitIcon = R.drawable.q7;
                    benefitTitle = context.getString(R.string.optimize_photo_title);
                    benefitDesc= context.getString(R.string.optimize_photo_desc);
                    break;

                default:
                    break;
            }

            ImageView imageView = findViewById(R.id.iv_avatar);
            imageView.setImageResource(benefitIcon);

            TextView title = findViewById(R.id.tv_title);
            title.setText(benefitTitle);

            TextView content = findViewById(R.id.tv_desc);
            content.setText(benefitDesc);

            // Recycled only after every view has been filled, and only when the TypedArray was
            // obtained.
            a.recycle();
        }
    }
}
