/*
 * Acts as FirstItemClickListener for this activity, built with the value 1.
 */
package helppage

import com.qr.valsaza.ui.help.HelpActivity

class SecondItemClickListener(activity: HelpActivity) : FirstItemClickListener(activity, 1)
