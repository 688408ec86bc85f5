// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** The strip drawn under the titles; this app supplies none. */
public interface IPagerIndicator {
}
