// Stand-in for the boom menu library (no registry serves it): how the sub-buttons come out.
package com.nightonke.boommenu.b;

public enum a {
    PARABOLA_2
}
