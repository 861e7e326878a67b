// Stand-in for the com.android.player wrapper's PlayerType.
package com.android.player;

public enum PlayerType {
    EXO_PLAYER
}
