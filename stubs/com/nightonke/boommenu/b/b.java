// Stand-in for the boom menu library (no registry serves it): the shape of the sub-buttons.
package com.nightonke.boommenu.b;

public enum b {
    CIRCLE
}
