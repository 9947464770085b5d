/*
 * Any of the product or pay-type lists may be null when the reply uses another key, so a reader
 * checks the one its screen uses. Nothing here merges the lists.
 */
package app.nearby.dto;

import java.util.List;

/**
 * Reply of the goods-list call. The copied screens read the product list and the pay-type list under
 * different names. The pay-type lists are only turned back into JSON and parsed as List<PayType>.
 */
public class GoodsListResult {

    public List<DiamondItem> goods;

    public List<DiamondItem> items;

    public List<DiamondItem> diamonds;

    public List<DiamondItem> goodsList;

    public List<PayType> payTypes;

    public List<PayType> payTypeList;

    public List<PayType> payConfig;

    public List<PayType> payChannels;

    public List<PayType> payInfo;

    public List<PayType> orderInfo;

}
