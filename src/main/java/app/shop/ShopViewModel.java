/*
 * View model for the shop screen; it adds nothing to PurchaseViewModel.
 */
package app.shop;

import app.level.ui.PurchaseViewModel;

public final class ShopViewModel extends PurchaseViewModel {
}
