package app.ui

/** A capacity, as the helpers' default counter holds it. */
class CapacityHolder(val capacity: Int)
