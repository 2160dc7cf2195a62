// Adapter: the shrunk name A8.m_2 of Firebase Realtime Database's reference (Query/DatabaseReference).
package A8

typealias m_2 = com.google.firebase.database.DatabaseReference
