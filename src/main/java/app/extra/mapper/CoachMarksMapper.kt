package app.extra.mapper

import app.extra.api.ExtraApi
import app.extra.model.CoachMark
import app.extra.model.CoachMarkType

/** Turns one coach mark of the server's reply into the app's [CoachMark] (an unknown media type is OTHER). */
class CoachMarksMapper {
    fun toCoachMark(dto: ExtraApi.CoachMarkDto): CoachMark = CoachMark(
        type = when (dto.type?.lowercase()) {
            "image" -> CoachMarkType.IMAGE
            "video" -> CoachMarkType.VIDEO
            else -> CoachMarkType.OTHER
        },
        url = dto.url.orEmpty(),
        title = dto.title.orEmpty(),
        description = dto.description.orEmpty(),
    )
}
