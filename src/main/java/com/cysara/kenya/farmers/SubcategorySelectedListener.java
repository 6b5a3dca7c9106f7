/*
 * Records the subcategory spinner's choice on AddNewProduct in two forms. selectedSubCategory
 * keeps the shown text, and subCategoryName keeps a copy with spaces removed, which the upload and
 * the success screen use; "Dairy Cows" becomes "DairyCows".
 */
package com.cysara.kenya.farmers;

import android.view.View;
import android.widget.AdapterView;

 class SubcategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final AddNewProduct activity;
    SubcategorySelectedListener(AddNewProduct activity){
        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        activity.selectedSubCategory= String.valueOf(activity.subCategorySpinner.getSelectedItem());
        activity.subCategoryName=  activity.selectedSubCategory.replace(" ", "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }
}
