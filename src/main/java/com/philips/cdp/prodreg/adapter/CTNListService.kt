package com.philips.cdp.prodreg.adapter

import android.content.Context
import com.philips.cdp.prodreg.launcher.PRUiHelper
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prxclient.datamodels.search.PRXSearchProduct
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData
import com.philips.cl.di.ohc.kids.R.string as ResourceString

class CTNListService {

    /**
     * This method has the logic to make group of registered products
     */
    private fun getGroupProductListMap(productList: List<RegisteredProduct>, context: Context?): Map<String, MutableList<RegisteredProduct>> {
        // LinkedHashMap keeps the groups in the order their first product appears in productList.
        val groupProductListMap: MutableMap<String, MutableList<RegisteredProduct>> = LinkedHashMap()
        for (registeredProduct in productList) {
            var groupName = registeredProduct.groupName
            if (groupName == null) {
                // Products without a group share one bucket under the localized "Other" title, or
                // "Others" when there is no context.
                groupName = context?.getString(ResourceString.PRG_Other_title) ?: "Others"
            }
            if (groupProductListMap.containsKey(groupName)) {
                val productGroupedList = groupProductListMap[groupName]
                productGroupedList?.add(registeredProduct)
            } else {
                val registeredProductList: MutableList<RegisteredProduct> = mutableListOf(registeredProduct)
                groupProductListMap[groupName] = registeredProductList
            }
        }
        return groupProductListMap
    }


    /**
     * This method will search the product with passed CTN and locale
     *
     * @param prxSearchProducts: product search summary response
     * @param registeredProduct : registered prouct info
     * @param locale            : locale
     * @return : matching product with prx response details, or null
     */
    private fun getPrxSearchProduct(prxSearchProducts: PRXSearchResponseData, registeredProduct: RegisteredProduct, locale: String): PRXSearchProduct? {
        // A null product list means there can be no match.
        val products = prxSearchProducts.products ?: return null
        for (product in products) {
            // The locale is compared ignoring case, but the CTN must match exactly.
            if (product.locale.equals(locale, ignoreCase = true) && product.ctn == registeredProduct.ctn) {
                return product
            }
        }
        return null
    }

    /**
     * This method will return the properties of a registered product
     *
     * @param prxSearchProducts: product search summary response
     * @param registeredProduct : registered prouct info
     * @return : matching product with prx response details, or null
     */
    fun getPRXSearchProductForRegister(prxSearchProducts: PRXSearchResponseData, registeredProduct: RegisteredProduct): PRXSearchProduct? {
        val productsInCurrentLocale = prxSearchProducts.productsInCurrentLocale
        // A null count is treated as zero. With a positive count the current locale is tried first
        // and "en_QQ" is the fallback; with zero only "en_QQ" is searched.
        return if ((productsInCurrentLocale ?: 0) > 0) {
            var prxSearchProduct = getPrxSearchProduct(prxSearchProducts, registeredProduct, PRUiHelper.getInstance().locale)
            prxSearchProduct ?: getPrxSearchProduct(prxSearchProducts, registeredProduct, "en_QQ")
        } else {
            getPrxSearchProduct(prxSearchProducts, registeredProduct, "en_QQ")
        }
    }

    /**
     * This method has the logic to find registered product item from search barcode response
     *
     * @param productSummaryResponse : barcode search product response details
     * @param mProductList           : All registered product list
     * @return : product which is registered now
     */
    fun getPassedRegisteredCTNFromBarCodeSearchResult(productSummaryResponse: PRXSearchResponseData, mProductList: List<RegisteredProduct>): RegisteredProduct? {
        // The first registered product with a matching search entry wins and gets its title from
        // that entry, so list order decides between duplicates.
        for (product in mProductList) {
            val prxSearchProduct = getPRXSearchProductForRegister(productSummaryResponse, product)
            if (product.ctn == prxSearchProduct?.ctn) {
                product.productTitle = prxSearchProduct?.productTitle
                return product
            }
        }
        return null
    }

    /**
     * Function to return ProductsWithGroupName object list
     */
    fun getProductsWithGroupNameList(productList: List<RegisteredProduct>, context: Context?): MutableList<ProductsWithGroupName> {
        val groupProductListMap = getGroupProductListMap(productList, context)
        val productsWithGroupNameList = ArrayList<ProductsWithGroupName>()
        // The "Other" group is held back and appended last. With a null context no key equals
        // null, so an "Others" group keeps its original position.
        var productsWithOtherGroupName: ProductsWithGroupName? = null
        for ((key, value) in groupProductListMap) {
            val productsWithGroupName = ProductsWithGroupName(key, value)
            if (key == context?.getString(ResourceString.PRG_Other_title)) {
                productsWithOtherGroupName = productsWithGroupName
            } else {
                productsWithGroupNameList.add(productsWithGroupName)
            }
        }
        if (productsWithOtherGroupName != null) {
            productsWithGroupNameList.add(productsWithOtherGroupName)
        }
        return productsWithGroupNameList
    }

    /**
     * Function to check if the grouped list is a ungrouped list
     */
    fun isNoGroupList(groupList: List<ProductsWithGroupName?>, context: Context?): Boolean {
        // Returns false for an empty list. It throws if the single element is null.
        return groupList.size == 1 && groupList[0]!!.getGroupName() == (context?.getString(ResourceString.PRG_Other_title) ?: "Others")
    }

    /**
     * Function to refresh the selection state of the product/group list
     *
     * @param registeredProduct         : currently selected item
     * @param productsWithGroupNameList : full product/group list
     *
     */
    fun refreshRegisteredProductListAfterSelection(registeredProduct: RegisteredProduct, productsWithGroupNameList: List<ProductsWithGroupName?>) {
        for (productsWithGroupName in productsWithGroupNameList) {
            // A selected product with no group matches every group, so its CTN is selected
            // wherever it appears. Otherwise, every product in the other groups is deselected.
            if (productsWithGroupName!!.getGroupName() == registeredProduct.groupName || registeredProduct.groupName == null) {
                for (product in productsWithGroupName.getProducts()) {
                    product.setSelected(product.ctn == registeredProduct.ctn)
                }
            } else {
                for (product in productsWithGroupName.getProducts()) {
                    product.setSelected(false)
                }
            }
        }
    }
}
