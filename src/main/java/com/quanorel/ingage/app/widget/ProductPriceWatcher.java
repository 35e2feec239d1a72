/*
 * Recomputes the discount and line total whenever the watched price text changes, and writes them
 * into detail's rebate and total fields. The three watchers held by detail are detached while
 * those fields are rewritten and attached again afterwards, so the writes do not re-enter any
 * watcher. Nothing is recalculated when the product's list price is empty or "0", though the
 * watchers are still attached again.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;

class ProductPriceWatcher implements TextWatcher {
   final BottomProductDetail detail;
   
   ProductPriceWatcher(BottomProductDetail bottomProductDetail, JsonProduct jsonProduct) {
      this.detail = bottomProductDetail;
      this.product = jsonProduct;
   }

   final JsonProduct product;

   @Override
   public void afterTextChanged(Editable editable) {
      // Detach the watchers so the fields updated below do not trigger each other
      this.detail.priceEdit.removeTextChangedListener(this.detail.priceWatcher);
      this.detail.rebateEdit.removeTextChangedListener(this.detail.rebateWatcher);
      this.detail.totalEdit.removeTextChangedListener(this.detail.totalWatcher);
      BigDecimal discount = null;
      if(!TextUtils.isEmpty(this.product.price) && !this.product.price.equals("0")) {
         double enteredValue;
         if(!TextUtils.isEmpty(editable.toString())) {
            enteredValue = LabelUtils.parseNumber(editable.toString()).doubleValue();
         } else {
            // Empty text counts as a price of 0, giving a discount of 0 and a total of 0.
            enteredValue = 0.0D;
         }

         BigDecimal enteredPrice = new BigDecimal(Double.toString(enteredValue).replace(",", "."));
         String quantityText;
         if(!TextUtils.isEmpty(this.detail.amountEdit.getText().toString())) {
            quantityText = this.detail.amountEdit.getText().toString();
         } else {
            // An empty quantity is read as 0, so the total becomes 0.
            quantityText = "0";
         }

         double quantityValue = LabelUtils.parseNumber(quantityText);
         BigDecimal quantity = new BigDecimal(Double.toString(quantityValue).replace(",", "."));
         double listPrice = (new BigDecimal(this.product.price.replace(",", "."))).doubleValue();
         // A price string such as "0.00" passes the check above but parses to zero, so it gets a
         // discount of 0 instead of being divided by.
         if(listPrice != 0.0D) {
            // Discount as a percentage of the product's list price
            discount = enteredPrice.divide(new BigDecimal(this.product.price.replace(",", ".")), 10, 5).multiply(new BigDecimal("100"));
         } else {
            discount = new BigDecimal("0");
         }

         // Example: list price 200, entered 150 and quantity 2 give 150 / 200 × 100 = 75, shown as
         // "75", and a total of 300, shown as "300".
         BigDecimal total = quantity.multiply(enteredPrice);
         // The quotient keeps 10 decimal places (rounding mode 5 is ROUND_HALF_DOWN);
         // stripTrailingZeros and toPlainString drop extra zeros without exponent notation.
         this.detail.rebateEdit.setText(discount.stripTrailingZeros().toPlainString());
         // Any zero value, whatever its scale, is shown as plain "0".
         if(discount.doubleValue() == 0.0D) {
            this.detail.rebateEdit.setText("0");
         }

         this.detail.totalEdit.setText(total.stripTrailingZeros().toPlainString());
         if(total.doubleValue() == 0.0D) {
            this.detail.totalEdit.setText("0");
         }
      }

      this.detail.rebateEdit.addTextChangedListener(this.detail.rebateWatcher);
      this.detail.totalEdit.addTextChangedListener(this.detail.totalWatcher);
      this.detail.priceEdit.addTextChangedListener(this.detail.priceWatcher);
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
