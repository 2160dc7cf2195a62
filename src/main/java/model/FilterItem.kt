package model

/** One option of a history filter sheet (a pair, a side, a type, a status...); the filters' lists hold these. */
interface FilterItem
