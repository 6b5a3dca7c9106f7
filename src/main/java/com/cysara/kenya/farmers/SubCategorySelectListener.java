/*
 * Handles a pick in the sub-category dialog. It starts SingleSubCategory with the chosen
 * sub-category and the stored category name as extras, then dismisses the dialog; returning true
 * lets the selection stand.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;

class SubCategorySelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final CategoriesFragment fragment;

    SubCategorySelectListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String selectedSubCategory = text.toString();
        Intent intent = new Intent(fragment.getActivity(), SingleSubCategory.class);
        intent.putExtra("subcategory_name", selectedSubCategory);
        intent.putExtra("category_name", fragment.selectedCategory);
        fragment.startActivity(intent);
        // Dismisses the dialog through the fragment's stored reference, which
        // showSubCategoryDialog set.
        fragment.subCategoryDialog.dismiss();
        return true;
    }
}
