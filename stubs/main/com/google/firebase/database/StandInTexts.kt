// The texts the Firebase Realtime Database stand-in serves (the tree the app reads by path).
package com.google.firebase.database

/** The stand-in database's content as JSON: the tax node (BeldeNor) screen texts under textMessages/taxnodes. */
internal object StandInTexts {
    const val JSON = """
{
  "textMessages": {
    "taxnodes": {
      "screen1": {
        "title": "Tax reports with BeldeNor",
        "desc": "Connect your account to BeldeNor",
        "subDesc": "BeldeNor prepares your crypto tax reports from your trades.",
        "stepList": [
          {"step_title": "Connect", "step_desc": "Allow BeldeNor to read your trade history."},
          {"step_title": "Review", "step_desc": "BeldeNor sorts your trades, deposits and withdrawals."},
          {"step_title": "Download", "step_desc": "Get your tax report when it is ready."}
        ]
      },
      "screen2": {
        "header": "Before you connect",
        "title": "What BeldeNor receives",
        "desc": "These records are shared with BeldeNor to prepare your reports.",
        "docList": [
          {"name": "Trade history"},
          {"name": "Deposits and withdrawals"},
          {"name": "Account statement"}
        ],
        "note": "You can disconnect at any time.",
        "important": "Reports are prepared by BeldeNor, not by the exchange."
      }
    }
  }
}
"""
}
