// Stand-in for the material-menu library (com.balysv:material-menu), which no registry here
// serves: the icon states the app sets on its toolbar's navigation button.
package com.balysv.materialmenu

object MaterialMenuDrawable {
    enum class IconState { BURGER, ARROW, X, CHECK }
}
