/*
 * Submit handler for AddNewProduct that copies the title, description, price and location inputs
 * into the activity's fields and then calls validateFields.
 */
package com.cysara.kenya.farmers;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
       final AddNewProduct activity;
       SubmitClickListener(AddNewProduct activity){
           this.activity=activity;
       }
       @Override
       public void onClick(View view) {
           // Retrieve data from the input fields
           activity.productName = activity.titleInput.getText().toString();
           activity.description = activity.descriptionInput.getText().toString();
           activity.price = activity.priceInput.getText().toString();
           activity.location = activity.locationInput.getText().toString();

           // Validate the input fields
           activity.validateFields();
       }

   }
