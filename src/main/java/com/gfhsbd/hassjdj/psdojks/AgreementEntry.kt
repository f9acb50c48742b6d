package com.gfhsbd.hassjdj.psdojks

/**
 * One agreement page: 1 privacy policy, 2 user agreement, 7 SDK list, 8 detailed list.
 */
data class AgreementEntry(val protocolType: Int?, val protocolUrl: String?)
