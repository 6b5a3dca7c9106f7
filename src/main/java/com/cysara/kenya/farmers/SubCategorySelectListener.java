package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.View;

class SubCategorySelectListener implements com.afollestad.materialdialogs.q {
    final CategoriesFragment fragment;

    SubCategorySelectListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(com.afollestad.materialdialogs.f dialog, View itemView, int which, CharSequence text) {
        String selectedSubCategory = text.toString();
        Intent intent = new Intent(fragment.b(), SingleSubCategory.class);
        intent.putExtra("subcategory_name", selectedSubCategory);
        intent.putExtra("category_name", fragment.selectedCategory);
        fragment.a(intent);
        fragment.subCategoryDialog.dismiss();
        return true;
    }
}
