/*
 * Holds one purchasable product's id, purchase type and flags; a product built without flags gets
 * an empty flag set.
 */
package com.cysanor.framework.core.inAppPurchases;

import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty;

import java.util.EnumSet;

public class Sku
{
    public enum Flags
    {
        AdvertisementFree
    }

    public String skuId;
    public InAppPurchaseManagerAdapty.SkuType skuType;
    public EnumSet<Flags> flags;

    public Sku(String id, InAppPurchaseManagerAdapty.SkuType type)
    {
        // An empty set rather than null, so the flags can be queried without a null check.
        this(id,type, EnumSet.noneOf(Flags.class));
    }

    public Sku(String id, InAppPurchaseManagerAdapty.SkuType type, EnumSet<Flags> flags)
    {
        this.skuId = id;
        this.skuType = type;
        this.flags = flags;
    }
}
