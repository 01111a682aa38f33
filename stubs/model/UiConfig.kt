// Stand-in for the app-update library's UiConfig: the dialog style name (one plain dialog here).
package model

class UiConfig(var uiType: String = "PLENTIFUL")
