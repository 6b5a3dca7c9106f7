/*
 * Handles a tap on a category tile. It records the item's name on the fragment, derives the
 * space-free key, stores the key as catname in the request body and starts the sub-category fetch.
 */
package com.cysara.kenya.farmers;

import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final CategoriesFragment fragment;

    CategoryClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        CategoryItem selectedItem = (CategoryItem) parent.getItemAtPosition(position);

        fragment.selectedCategory = String.valueOf(selectedItem.getName());
        fragment.selectedCategoryKey = fragment.selectedCategory.replace(" ", "");

        // put overwrites any earlier catname, so each tap sends only the latest category.
        fragment.requestParams.put("catname", fragment.selectedCategoryKey);
        fragment.subCategoryList.clear();
        fragment.fetchSubCategories();
    }
}
