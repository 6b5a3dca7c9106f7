package com.cysara.kenya.farmers;

import android.view.View;
import android.widget.AdapterView;

 class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final AddNewProduct activity;
    CategorySelectedListener(AddNewProduct activity){
        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // The selected text is stored in selectedCategory, and the space-stripped copy in
        // categoryName.
        activity.selectedCategory= String.valueOf(activity.categorySpinner.getSelectedItem());
        activity.categoryName=  activity.selectedCategory.replace(" ", "");
        activity.params.put("catname", activity.categoryName);
        // CategoriesLoadListener only appends to this list, so it is emptied before
        // fetchSubCategories runs, and the spinner drops the adapter over it and the old choice
        // until the new names arrive.
        activity.subCategories.clear();
        activity.subCategorySpinner.setAdapter(null);
        activity.subCategoryName = "";
        activity.fetchSubCategories();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }
}
