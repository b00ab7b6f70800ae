/*
 * Lets the user pick a product by hand from the list passed under "mul_prod_reg", filter it with
 * search text, and continue to registration with the chosen product. onCreateView has
 * CTNListService group the products and then chooses between a flat adapter and a grouped adapter.
 * Row taps arrive in onItemClick, which stores the selection, asks the service to update the
 * grouped list and redraws it. The select button moves on only once a product has been picked;
 * otherwise it shows an alert.
 */
package com.philips.cdp.prodreg.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.philips.cdp.prodreg.adapter.CTNListService
import com.philips.cdp.prodreg.adapter.ProdRegGroupAdapter
import com.philips.cdp.prodreg.adapter.ProdRegProductListAdapter
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.tagging.ProdRegTagging
import com.philips.cdp.prodreg.util.ItemClickListener
import com.philips.cl.di.ohc.kids.R.string as ResourceString
import databinding.CtnListBinding
import java.util.ArrayList

class ProdRegCTNListFragment : ProdRegBaseFragment(), ItemClickListener {
    private val TAG = ProdRegCTNListFragment::class.java.simpleName
    private var mProductList: MutableList<RegisteredProduct> = mutableListOf()
    /**
     * onItemClick passes this same list to the service and then redraws the adapter that was built
     * from it.
     */
    private var productsWithGroupNameList: MutableList<ProductsWithGroupName> = mutableListOf()
    private lateinit var binding: CtnListBinding
    /**
     * Null until a row is tapped. The select button checks it before navigating.
     */
    private var selectedRegisteredProduct: RegisteredProduct? = null


    private fun goToProductRegistrationFragment(item: RegisteredProduct) {
        // Registration receives only the chosen product. Any value stored earlier under
        // "product_search" in the shared Bundle is replaced by null.
        val registeredProductList = mutableListOf(item)
        arguments?.putSerializable("mul_prod_reg", registeredProductList as ArrayList)
        arguments?.putParcelable("product_search", null)
        val fragment = ProdRegRegistrationFragment()
        fragment.arguments = arguments
        showFragment(fragment)
    }

    private fun setAdapter(productsWithGroupNameList: MutableList<ProductsWithGroupName>) {
        // The flat branch reads index 0, so the grouped list must hold at least one group whenever
        // the service reports no grouping.
        val isNotGroupList = CTNListService().isNoGroupList(productsWithGroupNameList, context)
        if (isNotGroupList) {
            binding.recyclerView.adapter =
                ProdRegProductListAdapter(productsWithGroupNameList[0].products, this)
        } else {
            val prodRegGroupAdapter = ProdRegGroupAdapter(productsWithGroupNameList, this)
            binding.recyclerView.adapter = prodRegGroupAdapter
        }
    }

    override fun getActionbarTitle(): String {
         return getString(ResourceString.PRG_select_device_screen_title)
    }

    override fun getActionbarTitleResId(): Int {
         return ResourceString.PRG_select_device_screen_title
    }

    override fun getBackButtonState(): Boolean {
        return true
    }

    override fun getRegisteredProducts(): MutableList<RegisteredProduct> {
        return mProductList
    }

    override fun handleBackEvent(): Boolean {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            val isStackCleared = clearFragmentStack()
            handleCallBack(true)
            hideKeyboard()
            unRegisterProdRegListener()
            return isStackCleared
        }
        // Unlike the scanner screen, this returns false when there is no activity or it is
        // finishing.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CtnListBinding.inflate(inflater, container, false)
        arguments?.let {
            val registeredProduct: MutableList<RegisteredProduct>? = it.getSerializable("mul_prod_reg") as MutableList<RegisteredProduct>?
            registeredProduct?.also {
                mProductList = it
            }
        }

        // The grouping is built once per view creation from the products taken out of the
        // arguments.
        productsWithGroupNameList = CTNListService().getProductsWithGroupNameList(mProductList, context)

        setAdapter(productsWithGroupNameList)

        binding.searchBar.searchTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Function intentionally left blank
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Function intentionally left blank
            }

            override fun onTextChanged(searchString: CharSequence?, p1: Int, p2: Int, p3: Int) {
                searchString?.also {
                    // The filter is chosen by whichever adapter type setAdapter installed. Each
                    // filter is given the empty-result view.
                    when (val adapter = binding.recyclerView.adapter) {
                        is ProdRegGroupAdapter -> {
                            adapter.getFilter(binding.mecEmptyResult).filter(it)
                        }
                        is ProdRegProductListAdapter -> {
                            adapter.getFilter(binding.mecEmptyResult).filter(it)
                        }
                    }
                    // The no-result text is rebuilt on every change with the search text appended.
                    // For example, typing "abc" gives the resource text followed by " abc".
                    val notFoundText = "${context?.resources?.getText(ResourceString.PRG_no_search_result)} $it"
                    binding.noResultText.text = notFoundText
                }
            }
        })
        binding.selectButton.setOnClickListener {
            if (selectedRegisteredProduct != null) {
                goToProductRegistrationFragment(selectedRegisteredProduct as RegisteredProduct)
            } else {
                showOKDialog(ResourceString.PRG_Alert, ResourceString.PRG_select_device_error_message, "error_dialog")
            }
        }
        ProdRegTagging.trackPage(":selectYourDevice")
        return binding.root

    }

    override fun onItemClick(item: Any) {
        // Items that are not a RegisteredProduct are ignored, so they neither change the selection
        // nor trigger a redraw.
        if (item is RegisteredProduct){
            selectedRegisteredProduct = item
            CTNListService().refreshRegisteredProductListAfterSelection(item, productsWithGroupNameList)
            // Redrawing the whole list rebinds every visible row, which is how the selection
            // highlights get repainted.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
