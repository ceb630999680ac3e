// Stand-in for the game engine's screen (the engine is not part of this code): a plain activity.
package com.qr.biu.game

import android.app.Activity

class BFGameActivity : Activity()
