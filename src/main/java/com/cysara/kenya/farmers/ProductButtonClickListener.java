/*
 * Click handler whose every click calls AddNewProduct.openCamera, whichever view was clicked.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class ProductButtonClickListener implements View.OnClickListener {
       final AddNewProduct activity;
       ProductButtonClickListener(AddNewProduct activity){
           this.activity=activity;
       }
       @Override
       public void onClick(View view) {
           activity.openCamera();
       }

   }
