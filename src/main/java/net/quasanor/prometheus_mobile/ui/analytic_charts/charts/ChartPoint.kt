package net.quasanor.prometheus_mobile.ui.analytic_charts.charts

/**
 * One point of a chart: x along the time axis, y its value.
 */
data class ChartPoint(val x: Float, val y: Float)
