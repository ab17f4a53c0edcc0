/*
 * Keeps one static registry of products for the whole process and answers lookups by type or by
 * id. Each lookup walks the whole set. An id that matches nothing yields a placeholder product
 * rather than null, and the type and flag getters both rely on that.
 */
package com.cysanor.framework.core.inAppPurchases;

import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SkuContainer
{
    //A Set will ensure we don't have any duplicates.
    static Set<Sku> skuList = new HashSet<>();

    public static boolean addSku(Sku skuId)
    {
        return skuList.add(skuId);
    }

    public static boolean addSku(List<Sku> skuList)
    {
        return SkuContainer.skuList.addAll(skuList);
    }

    public static boolean removeSku(Sku sku)
    {
        return skuList.remove(sku);
    }

    public static List<Sku> getAllSkus()
    {
        // Returns a copy, so callers can't change the registry through it; its order follows the
        // hash set and is not fixed.
        return new ArrayList<Sku>(skuList);
    }

    public static List<String> getAllSkuIdsOfType(InAppPurchaseManagerAdapty.SkuType type)
    {
        List<String> returnList = new ArrayList<>();
        for(Sku sku : skuList)
        {
            if(sku.skuType == type)
            {
                returnList.add(sku.skuId);
            }
        }
        return returnList;
    }

    public static Sku getSkuForSkuId(String skuId)
    {
        for(Sku sku : skuList)
        {
            // Matching ignores case, so "Premium" finds a product registered as "premium".
            if(sku.skuId.equalsIgnoreCase(skuId))
            {
                return sku;
            }
        }
        // A new placeholder on each miss, typed Unknown with no flags; callers can test for
        // Unknown to detect an unregistered id.
        return new Sku("sku_product_error", InAppPurchaseManagerAdapty.SkuType.Unknown);
    }

    public static InAppPurchaseManagerAdapty.SkuType getSkuTypeForSkuId(String skuId)
    {
        return getSkuForSkuId(skuId).skuType;
    }

    public static EnumSet<Sku.Flags> getFlagsForSkuWithSkuId(String skuId)
    {
        return getSkuForSkuId(skuId).flags;
    }

}
