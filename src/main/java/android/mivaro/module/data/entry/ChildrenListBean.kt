/*
 * Groups an order, name, id and product list, every one nullable.
 */
package android.mivaro.module.data.entry

data class ChildrenListBean(
    val categoryOrder :Int?,
    val name :String?,
    val categoryId :String?,
    val productList :List<ProductListBean>?
)
