/*
 * Gson type token for a list of AppPromo, used to parse the promo configuration.
 */
package com.prirara.cross.coption.cos;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PromoListType extends TypeToken<ArrayList<AppPromo>> {
    PromoListType(PromoManager promoManager) {
    }
}
