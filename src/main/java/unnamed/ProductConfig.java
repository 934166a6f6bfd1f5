/*
 * PRODUCT_ID aliases com.syvetor.vipgift.AppConfig.APP_ID.
 */
package unnamed;

/**
 * The product id of this build.
 */
public class ProductConfig {
    public static final String PRODUCT_ID = com.syvetor.vipgift.AppConfig.APP_ID;
}
