// Stand-in name: the app's consent field type is the ad SDK's consent manager (com.nlbn.ads.util.u_2).
package consent

typealias ConsentHelper = com.nlbn.ads.util.u_2
