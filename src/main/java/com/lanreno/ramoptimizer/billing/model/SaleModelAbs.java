/*
 * An empty base type that both DailySaleModel and HolidaySaleModel extend, so either can be held
 * through one type.
 */
package com.lanreno.ramoptimizer.billing.model;

public abstract class SaleModelAbs {
}
