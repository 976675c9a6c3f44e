/*
 * Hosts the product-name input screen as a view plus a controller. onCreate reads the
 * "productName" and "addTag" extras and initialises the InputProductsNameView found in the layout.
 * It then builds one InputProductsNameController with the name and registers it as the view's
 * click, item, text-change, load-more and list-touch listener. When addTag is true, the view
 * switches its title through setTagTitle.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.InputProductsNameController;
import com.lorderel.contactsapp.module.work.view.InputProductsNameView;

public class InputProductsNameActivity extends BaseActivity {

    private InputProductsNameActivity mContext;
    private InputProductsNameController inputProductsNameController;
    private InputProductsNameView inputProductsNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String productName = intent.getStringExtra("productName");
        // Defaults to false when the extra is absent, which leaves the normal title.
        boolean addTag = intent.getBooleanExtra("addTag", false);
        inputProductsNameView = (InputProductsNameView) findViewById(R.id.activity_input_products_name);
        inputProductsNameView.initModule(mContext);
        // The controller gets the already initialised view and the incoming name; productName is
        // null if the caller passed none.
        inputProductsNameController = new InputProductsNameController(mContext, inputProductsNameView, productName);
        inputProductsNameView.setListener(inputProductsNameController);
        inputProductsNameView.setItemListeners(inputProductsNameController);
        inputProductsNameView.setTextWatcher(inputProductsNameController);
        inputProductsNameView.setOnLoadMoreListener(inputProductsNameController);
        inputProductsNameView.setListTouchListeners(inputProductsNameController);
        if (addTag) {
            inputProductsNameView.setTagTitle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_products_name;
    }


}
