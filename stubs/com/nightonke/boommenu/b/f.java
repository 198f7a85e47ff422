// Stand-in for the boom menu library (no registry serves it): where the sub-buttons are placed.
package com.nightonke.boommenu.b;

public enum f {
    CIRCLE_4_1
}
